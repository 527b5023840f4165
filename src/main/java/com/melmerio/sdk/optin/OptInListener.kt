package com.melmerio.sdk.optin

/**
 * A listener that is called when the opt-in process succeeded or failed.
 */
interface OptInListener {

    /**
     * Called when the opt-in process succeeded.
     */
    fun onSuccess()

    /**
     * Called when the opt-in process failed.
     *
     * @param cause the cause of failure
     */
    fun onError(cause: Throwable)
}
