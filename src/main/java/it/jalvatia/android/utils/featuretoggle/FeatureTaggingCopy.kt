package it.jalvatia.android.utils.featuretoggle

import androidx.annotation.StringRes
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler

/**
 * The text of a copy that changes with feature tagging: variant A while tagging is on, else B.
 */
@StringRes
fun handleCopyFeatureTagging(
    @StringRes contentVariantAResId: Int,
    @StringRes contentVariantBResId: Int,
    featureToggleHandler: FeatureTaggingHandler,
): Int = if (featureToggleHandler.isEnabled) contentVariantAResId else contentVariantBResId
