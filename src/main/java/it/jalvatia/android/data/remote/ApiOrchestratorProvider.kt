/*
 * Holds one ApiOrchestration that is assigned at runtime; reading it before assignment throws.
 */
package it.jalvatia.android.data.remote

import com.melretec.networking.ApiOrchestration

object ApiOrchestratorProvider {
    @JvmStatic
    lateinit var apiOrchestration: ApiOrchestration
}
