/*
 * Turns a flyer's start and end dates into expiry text and a badge on a TextView. Both use
 * whole-day counts against a reference time now: getDaysUntilExpire rounds partial days up, and
 * daysSince truncates. A null date maps to Int.MAX_VALUE, so it falls outside every badge range.
 * getExpirationString builds a lowercased string from these counts, while updateExpirationFlag
 * sets the badge's background, text and visibility.
 */
package it.jalvatia.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.melretec.location.country.resources.ResourceManager

import it.jalvatia.android.R
import it.jalvatia.android.utils.ext.getDateWithoutTime
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.invisible
import it.jalvatia.android.utils.ext.visible

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Days elapsed since d, truncated toward zero: d 36 hours before now gives 1, and d 12 hours after
 * now gives 0.
 */
private fun daysSince(d: Date?, now: Long): Int {
    if (d == null) {
        return Integer.MAX_VALUE
    }

    val diff = now - d.time
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
}

@JvmOverloads
fun getDaysUntilExpire(date: Date?, now: Long = getDateWithoutTime().time): Int {
    if (date == null) {
        return Integer.MAX_VALUE
    }
    val diff = date.time - now
    var diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    // A partial day left still counts as a whole day
    if (diff % TimeUnit.DAYS.toMillis(1) > 0) {
        // Example: a date 2 days 10 hours after now gives 2 + 1 = 3. For a past date the remainder
        // is zero or negative, so 1 day 5 hours ago stays -1.
        diffInDays += 1
    }
    return diffInDays.toInt()
}

@JvmOverloads
fun getExpirationString(
    context: Context,
    startDate: Date?,
    endDate: Date?,
    resourceManager: ResourceManager,
    hideUnpublishDate: Boolean = false,
    now: Long = getDateWithoutTime().time
): String {

    if (startDate == null) {
        return ""
    }
    if (endDate == null) {
        return ""
    }

    val daysUntilExpire = getDaysUntilExpire(endDate, now)
    // Days until the start date, so a positive value means the flyer has not started yet.
    val daysSinceStart = getDaysUntilExpire(startDate, now)
    val expires = context.getString(R.string.expires).lowercase()
    val expire_at = context.getString(R.string.expire_at).lowercase()
    val date_from = context.getString(R.string.date_from).lowercase()
    val today = context.getString(R.string.today).lowercase()
    val tomorrow = context.getString(R.string.viewer_expired_tomorrow).lowercase()
    val expired = context.getString(R.string.expired).lowercase()

    // A future start wins even over hideUnpublishDate. For example, a start 3 days ahead returns
    // the "from" text with the formatted start date.
    if (daysSinceStart > 0) {
        return date_from + " " + createDateFormat(context).format(startDate)
    }
    if (hideUnpublishDate) {
        return ""
    }
    // Negative counts mean the end has passed and fall to else. Counts of 2..7 show the weekday
    // name, and later ones the full date.
    return when (daysUntilExpire) {
        0 -> "$expires $today"
        1 -> "$expires $tomorrow"
        in 2..7 -> "$expires ${createWeekdayFormat(resourceManager).format(endDate)}"
        in 8..Int.MAX_VALUE -> "$expire_at ${createDateFormat(context).format(endDate)}"
        else -> expired
    }
}

fun updateExpirationFlag(
    expirationText: TextView,
    startDate: Date?,
    endDate: Date?,
    hideUnpublishDate: Boolean = false,
    now: Long = getDateWithoutTime().time,
    isFromCarousel: Boolean = false
) {

    val daysUntilExpire = getDaysUntilExpire(endDate, now)
    val daysSinceStart = daysSince(startDate, now)

    // Branch order sets precedence: expiry badges, only when not hidden, beat "new", which beats
    // "coming soon". A null startDate gives MAX_VALUE and reaches neither.
    when {
        daysUntilExpire == 0 && !hideUnpublishDate -> {
            expirationText.setBackgroundResource(R.drawable.background_badge_01)
            expirationText.setText(R.string.flyer_badge_ends_today)
            expirationText.visible()
        }
        daysUntilExpire in 1..5 && !hideUnpublishDate -> {
            expirationText.setBackgroundResource(R.drawable.background_badge_01)
            expirationText.setText(
                expirationText.resources.getQuantityString(
                    R.plurals.viewer_badge_expiring,
                    daysUntilExpire,
                    daysUntilExpire
                )
            )
            expirationText.visible()
        }
        daysSinceStart in 0..3 -> {
            expirationText.setBackgroundResource(R.drawable.background_badge_02)
            expirationText.setText(R.string.flyer_badge_new)
            expirationText.visible()
        }
        daysSinceStart < 0 -> {
            expirationText.setBackgroundResource(R.drawable.background_badge_03)
            expirationText.setText(R.string.flyer_badge_coming_soon)
            expirationText.visible()
        }
        else -> {
            // invisible keeps the badge's space in the layout; gone releases it.
            if (isFromCarousel) {
                expirationText.invisible()
            } else {
                expirationText.gone()
            }
        }
    }
}

/**
 * A new SimpleDateFormat per call means no formatter is shared between threads. The pattern comes
 * from a string resource and is formatted with Locale.US.
 */
private fun createDateFormat(ctx: Context): DateFormat =
    SimpleDateFormat(ctx.getString(R.string.date_pattern), Locale.US)

@SuppressLint("SimpleDateFormat")
private fun createWeekdayFormat(resourceManager: ResourceManager): DateFormat =
    SimpleDateFormat("EEEE", getLocale(resourceManager = resourceManager))
