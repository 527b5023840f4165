package it.jalvatia.android.ui.storedetails

import it.jalvatia.android.data.model.StoreHour
import java.util.Calendar

/**
 * The opening times as the store screen shows them: the backend's day (0 = Sunday ... 6 =
 * Saturday) becomes the [Calendar.DAY_OF_WEEK] the screen compares with today (1 = Sunday ... 7 =
 * Saturday), and the week runs from Monday to Sunday.
 */
fun List<StoreHour>.setUpOpenHours(): List<StoreHour> =
    map { it.copy(dow = it.dow + 1) }
        .sortedBy { (it.dow - Calendar.MONDAY + 7) % 7 }
