/*
 * Function object that resumes the waiting coroutine with success through the fetch wrapper,
 * ignoring the Boolean it receives.
 */
package com.melretec.common.remoteconfig

import kotlin.coroutines.Continuation

internal class SuccessCallback(
    private val impl: FirebaseRemoteConfigFetchWrapperImpl,
    private val continuation: Continuation<Boolean>
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        impl.resumeWithSuccess(continuation)
    }
}
