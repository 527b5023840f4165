/*
 * Date helpers for shifting by days, parsing and formatting with a fixed US locale, and getting
 * today at midnight.
 */
package it.jalvatia.android.utils.ext

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Calendar adds calendar days in the default zone, and a negative delay moves back. dayAfter and
 * dayBefore instead add or subtract a fixed 24 hours.
 */
fun Date.addDays(delay: Int): Date {
    val c = Calendar.getInstance()
    c.time = this
    c.add(Calendar.DATE, delay)
    return c.time
}

fun String.convertToDateFormat(format: String): Date? {
    val formatter = SimpleDateFormat(format, Locale.US)
    // parse throws ParseException when the string does not match the format.
    return formatter.parse(this)
}

fun Date.convertToStringFormat(format: String, withTimezone: Boolean = true): String {
    val sdf = SimpleDateFormat(format, Locale.US)
    if (withTimezone) sdf.timeZone = TimeZone.getTimeZone("PDT")
    return sdf.format(this)
}

fun Date.dayAfter() = Date(time + DateUtils.DAY_IN_MILLIS)

fun Date.dayBefore() = Date(time - DateUtils.DAY_IN_MILLIS)

/**
 * Returns midnight of the current day in the default time zone.
 */
fun getDateWithoutTime(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}
