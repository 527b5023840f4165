package com.melmerio.sdk.optout

import com.melmerio.engage.InstallationUpdateHandler
import com.melmerio.engage.InstallationUpdateResult
import com.melmerio.engage.Logger
import com.melmerio.engage.PendingOptOutRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Resolves pending opt-out operations.
 * It iterates all pending opt-outs and attempts to process each one through
 * [InstallationUpdateHandler], removing the pending entry only when the update
 * succeeds or is discarded.
 */
internal class PendingOptOutResolver(
  private val pendingOptOutRepository: PendingOptOutRepository,
  private val installationUpdateHandler: InstallationUpdateHandler,
  private val logger: Logger,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
  /**
   * Returns without waiting for the updates, because each one runs in its own coroutine on
   * dispatcher.
   */
  fun resolve() {
    pendingOptOutRepository.getAll().forEach { optOut ->
      CoroutineScope(dispatcher).launch {
        val result = installationUpdateHandler.updateInstallation(optOut)
        // Any other result leaves the entry in the repository, so a later resolve call retries it.
        if (result is InstallationUpdateResult.Success || result == InstallationUpdateResult.Discarded) {
          // remove the pending opt-out only if the update was successful or was discarded
          pendingOptOutRepository.remove(optOut)
        } else if (result is InstallationUpdateResult.Failure) {
          // A failure is only logged, and the opt-out stays pending.
          logger.error("error updating the installation code = [${result.code}], message = [${result.message}]")
        }
      }
    }
  }
}
