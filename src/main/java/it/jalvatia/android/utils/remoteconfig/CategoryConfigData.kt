/*
 * Holds one category flag read from the unique_discount_ipersuper JSON key, false by default.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class CategoryConfigData (
    @SerializedName("unique_discount_ipersuper")
    val uniqueDiscountIpersuper: Boolean = false,
)
