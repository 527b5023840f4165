/*
 * Passes a failed Firebase task's exception to the fetch wrapper, which logs it and resumes the
 * waiting coroutine with it.
 */
package com.melretec.common.remoteconfig

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

internal class FailureListener(
    private val impl: FirebaseRemoteConfigFetchWrapperImpl,
    private val continuation: Continuation<Boolean>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        impl.resumeWithFailure(continuation, exception)
    }
}
