/*
 * Sends one installation update as a JSON PUT and turns the outcome into an
 * InstallationUpdateResult that callers branch on.
 */
package com.melmerio.engage

import com.google.gson.Gson
import com.melmerio.sdk.networking.installation.data.UpdateInstallationRequestDTO
import java.io.IOException

/** Sends the installation's state (permissions, app and device) to the SDK's backend. */
internal class InstallationUpdateHandler(private val api: EngageApi) {

    fun updateInstallation(request: UpdateInstallationRequestDTO): InstallationUpdateResult {
        val code = try {
            api.send("PUT", "installations/${request.installationId}", Gson().toJson(request))
        } catch (e: IOException) {
            // -1 marks a failure without an HTTP status, such as a dropped connection or no
            // backend set.
            return InstallationUpdateResult.Failure(-1, e.message)
        }
        // For example, 204 is Success, 404 is Discarded and 503 is Failure(503, "HTTP 503"); 1xx
        // and 3xx codes also fall to Failure.
        return when (code) {
            in 200..299 -> InstallationUpdateResult.Success
            in 400..499 -> InstallationUpdateResult.Discarded
            else -> InstallationUpdateResult.Failure(code, "HTTP $code")
        }
    }
}
