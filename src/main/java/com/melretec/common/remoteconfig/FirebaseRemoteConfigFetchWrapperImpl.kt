/*
 * Runs a Remote Config fetch-and-activate as a suspending call that returns a Result. On the given
 * dispatcher it first blocks until the minimum fetch interval from FirebaseCacheExpiration is
 * applied, then starts the fetch and suspends. The cancel, failure or success listener resumes the
 * coroutine through resumeWithFailure or resumeWithSuccess. runCatching turns any thrown exception
 * into a failed Result.
 */
package com.melretec.common.remoteconfig

import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.melretec.core.Country
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class FirebaseRemoteConfigFetchWrapperImpl(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FirebaseRemoteConfigFetchWrapper {

    /**
     * Shared by the cancel and failure listeners; the exception is thrown out of suspendCoroutine
     * and caught by runCatching.
     */
    internal fun resumeWithFailure(continuation: Continuation<Boolean>, exception: Exception) {
        Timber.i("FirebaseRemoteConfig fetch failed")
        Timber.e(exception)
        continuation.resumeWithException(exception)
    }

    /**
     * Always resumes with true; SuccessCallback drops the Boolean that the task delivered.
     */
    internal fun resumeWithSuccess(continuation: Continuation<Boolean>) {
        Timber.i("FirebaseRemoteConfig fetch with success")
        continuation.resume(true)
    }

    override suspend fun getFetchAndActivate(
        isInDeveloperMode: Boolean,
        getCurrentCountry: () -> Country?
    ): Result<Boolean> = runCatching {
        withContext(dispatcher) {
            // A task completes only once, so only one of the three listeners resumes this
            // continuation.
            suspendCoroutine<Boolean> {
                firebase
                    .getInstance()
                    .applySettings(isInDeveloperMode, getCurrentCountry)
                    .fetchAndActivate()
                    .addOnCanceledListener(CancelListener(this@FirebaseRemoteConfigFetchWrapperImpl, it))
                    .addOnFailureListener(FailureListener(this@FirebaseRemoteConfigFetchWrapperImpl, it))
                    .addOnSuccessListener(SuccessAdapter(SuccessCallback(this@FirebaseRemoteConfigFetchWrapperImpl, it)))
            }
        }
    }

    /**
     * If awaiting the settings throws, no fetch starts and runCatching returns the failure.
     */
    private fun FirebaseRemoteConfig.applySettings(
        isInDeveloperMode: Boolean,
        getCurrentCountry: () -> Country?
    ): FirebaseRemoteConfig {
        // The settings are awaited (on dispatcher), so fetchAndActivate uses their interval.
        Tasks.await(setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(
                    FirebaseCacheExpiration.getCacheExpirationSeconds(
                        isInDeveloperMode,
                        getCurrentCountry
                    )
                )
                .build()
        ))
        return this
    }
}
