package it.jalvatia.android.data.model

/**
 * The opening times of a store on one day of the week (dow as the API gives it, 0 = Sunday, until
 * setUpOpenHours turns it into Calendar's 1 = Sunday ... 7 = Saturday). open is the text of the
 * times; isClosed marks a closed day.
 */
data class StoreHour(
    val storeId: Int,
    val dow: Int,
    val open: String?,
    val isClosed: Boolean
) {
    fun isOpen(): Boolean = !isClosed && !open.isNullOrEmpty()
}
