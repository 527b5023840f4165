package it.jalvatia.android.ui.splashsequantial

/**
 * Tells where the splash sequence leads once every step is done.
 */
interface SplashSequentialFinishProvider {
    suspend fun getStatusFinish(): StatusFinish
}
