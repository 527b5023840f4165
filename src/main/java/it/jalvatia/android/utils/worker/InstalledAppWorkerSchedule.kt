package it.jalvatia.android.utils.worker

import it.jalvatia.android.utils.Commander
import timber.log.Timber

/**
 * Run when the backend reports a new mobile user. The install-app worker it schedules is not part
 * of the sources, so nothing is enqueued yet; pending ones are cancelled by WorkerScheduler.
 */
class InstalledAppWorkerSchedule : Commander {

    override suspend fun execute() {
        Timber.d("install app worker: tag %s", WorkerScheduler.INSTALL_APP_WORKER_TAG)
    }
}
