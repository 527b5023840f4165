package com.melretec.sftracker.base

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.adapter.SdkAdapter
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.Processor

/**
 * Holds the registered SDK adapters and hands each event to every processor.
 */
abstract class AbstractAdapterHandler {

    private val adapters = mutableListOf<SdkAdapter>()

    /**
     * Built again on each dispatch, so processors always see the adapters registered so far.
     */
    protected abstract val processors: List<Processor>

    @Synchronized
    fun addAdapter(adapter: SdkAdapter) {
        adapters.removeAll { it.javaClass == adapter.javaClass }
        adapters.add(adapter)
    }

    /**
     * The last registered adapter of type [T], or null if none is.
     */
    @Synchronized
    fun <T : SdkAdapter> findAdapter(type: Class<T>): T? =
        adapters.lastOrNull { type.isInstance(it) }?.let(type::cast)

    inline fun <reified T : SdkAdapter> findAdapter(): T? = findAdapter(T::class.java)

    fun dispatch(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?) {
        processors.forEach { it.process(event, onCompleted) }
    }
}
