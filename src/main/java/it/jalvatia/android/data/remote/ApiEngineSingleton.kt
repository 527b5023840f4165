package it.jalvatia.android.data.remote

/**
 * Whether the API engine has finished starting (country, mobile user and retailers loaded).
 * ApiEngineEventBus sets it when it reports the engine complete.
 */
enum class ApiEngineSingleton {
    INSTANCE;

    @Volatile
    var isReady: Boolean = false
}
