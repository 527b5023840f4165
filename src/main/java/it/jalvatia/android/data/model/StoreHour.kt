package it.jalvatia.android.data.model

/**
 * The opening times of a store on one day of the week (dow 0 = Sunday ... 6 = Saturday). open is
 * the text of the times; isClosed marks a closed day.
 */
data class StoreHour(
    val storeId: Int,
    val dow: Int,
    val open: String?,
    val isClosed: Boolean
)
