package it.jalvatia.android.utils.ext

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Parses a colour such as "#RRGGBB" or "#AARRGGBB"; a null, blank or malformed value gives
 * [defaultColor].
 */
@ColorInt
fun String?.toColorOrDefault(@ColorInt defaultColor: Int): Int =
    if (isNullOrBlank()) defaultColor
    else try {
        Color.parseColor(trim())
    } catch (exception: IllegalArgumentException) {
        defaultColor
    }
