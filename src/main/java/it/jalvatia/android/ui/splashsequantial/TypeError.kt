package it.jalvatia.android.ui.splashsequantial

/**
 * The errors a splash step reports to [SplashSequentialViewModel.onError].
 */
enum class TypeError {
    GDPR_CONFIG_DATA_EMPTY,
    GENERIC
}
