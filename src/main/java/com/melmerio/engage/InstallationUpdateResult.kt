package com.melmerio.engage

/** How an installation update ended: sent, dropped by the backend as invalid, or failed (to retry). */
internal sealed class InstallationUpdateResult {
    object Success : InstallationUpdateResult()
    object Discarded : InstallationUpdateResult()
    data class Failure(val code: Int, val message: String?) : InstallationUpdateResult()
}
