package it.jalvatia.android.utils.worker

import androidx.work.WorkManager
import timber.log.Timber

object WorkerScheduler {

    const val INSTALL_APP_WORKER_TAG = "install_app_worker"

    /**
     * Cancels every pending install-app worker. Without an initialised WorkManager there is nothing
     * to cancel.
     */
    fun cancelAllInstallAppWorkers() {
        try {
            WorkManager.getInstance().cancelAllWorkByTag(INSTALL_APP_WORKER_TAG)
        } catch (exception: IllegalStateException) {
            Timber.w(exception)
        }
    }
}
