package com.melretec.sftracker.base.processor

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.event.Event

/**
 * Maps the events of one cluster to the calls of one SDK adapter; other events are ignored.
 */
interface ClusterProcessor {
    fun process(event: Event)

    /**
     * Cluster processors over an asynchronous adapter override this to pass onCompleted on.
     */
    fun process(event: Event, onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?) = process(event)
}
