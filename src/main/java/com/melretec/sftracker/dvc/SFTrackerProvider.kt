/*
 * Process-wide entry point: init builds the adapter handler from three info providers, and get
 * combines it with a shared event handler into a new tracker. get throws IllegalStateException
 * until init has run, and each call to get returns a new tracker.
 */
package com.melretec.sftracker.dvc

import com.melretec.sftracker.base.AbstractAdapterHandler
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.SFTrackerImpl
import com.melretec.sftracker.base.event.EventHandlerImpl

internal object SFTrackerProvider {
    /**
     * Shared by every tracker; it dispatches through EventDispatcher, which reads adapterHandler
     * at call time.
     */
    private val eventHandler: EventHandlerImpl = EventHandlerImpl(EventDispatcher)

    internal lateinit var adapterHandler: AbstractAdapterHandler
    fun isInitialized() = ::adapterHandler.isInitialized

    fun get(): SFTracker {
        check(::adapterHandler.isInitialized) {
            "init must be called before claiming the instance"
        }

        return SFTrackerImpl(
            adapterHandler,
            eventHandler
        )
    }

    fun init(
        positionInfoProvider: PositionInfoProvider,
        userInfoProvider: UserInfoProvider,
        deviceInfoProvider: DeviceInfoProvider
    ) {
        adapterHandler = DvcAdapterHandler(
            infoProvider = positionInfoProvider,
            userInfoProvider = userInfoProvider,
            deviceInfoProvider = deviceInfoProvider
        )
    }
}
