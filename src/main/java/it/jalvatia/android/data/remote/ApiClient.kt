package it.jalvatia.android.data.remote

import com.melretec.networking.ApiOrchestration

/**
 * The backend client of the app (set up at start in [ApiOrchestratorProvider]).
 */
fun getApiClient(): ApiOrchestration = ApiOrchestratorProvider.apiOrchestration
