/*
 * Turns a cancelled Firebase task into a failed resume of the waiting coroutine, through the fetch
 * wrapper's shared failure path.
 */
package com.melretec.common.remoteconfig

import com.google.android.gms.tasks.OnCanceledListener
import kotlin.coroutines.Continuation

internal class CancelListener(
    private val impl: FirebaseRemoteConfigFetchWrapperImpl,
    private val continuation: Continuation<Boolean>
) : OnCanceledListener {
    override fun onCanceled() {
        impl.resumeWithFailure(continuation, Exception("Firebase canceled"))
    }
}
