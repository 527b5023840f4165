package it.jalvatia.android.ui.webflyer.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NextBrochureABTestData(
    /**
     * A/B test variant
     */
    @SerializedName("variant")
    val variant: String? = null,

    /**
     * Numeric identifier used for A/B testing
     */
    @SerializedName("abtest_numeric_identifier")
    val numericIdentifier: String? = null,
)
