/*
 * Function object that hands each event and its optional completion callback to
 * SFTrackerProvider's adapter handler, which must already be initialized.
 */
package com.melretec.sftracker.dvc

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.event.Event

internal object EventDispatcher: (Event, ((AsyncSdkAdapter?, Boolean) -> Unit)?) -> Unit {
    override fun invoke(event: Event, function: ((AsyncSdkAdapter?, Boolean) -> Unit)?) {
        SFTrackerProvider.adapterHandler.dispatch(event, function)
    }
}
