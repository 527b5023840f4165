package it.jalvatia.android.handler.tagging

/**
 * Whether feature tagging is switched on (remote config "tagging_config").
 */
interface FeatureTaggingHandler {
    val isEnabled: Boolean
}
