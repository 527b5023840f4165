package it.jalvatia.android.ui.viewer.nextbrochurebutton

/**
 * Provider for next brochure button config
 */
interface NextBrochureButtonConfigProvider {

    /**
     * [NextBrochureButtonConfig] containing config data for next brochure button
     */
    fun getConfig(): NextBrochureButtonConfig

}
