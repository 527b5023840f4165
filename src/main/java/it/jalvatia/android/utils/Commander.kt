package it.jalvatia.android.utils

/**
 * A job run when the networking layer reports a new mobile user (see MobileUserHandlerImpl).
 */
interface Commander {

    suspend fun execute()

    /**
     * Runs the job. A failure is logged and does not reach the other commanders.
     */
    suspend fun notifyCommander() {
        try {
            execute()
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
        }
    }
}
