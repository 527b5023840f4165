/*
 * Screen helpers for arithmetic, size-class checks and display dimensions.
 */
package com.melmerio.engage

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.Display
import android.view.WindowManager
import kotlin.math.floor

internal object ScreenUtils {

    /**
     * Floors instead of truncating, e.g. 7/2f gives 3 but -7/2f gives -4, not -3. A zero divisor
     * yields Int.MAX_VALUE, Int.MIN_VALUE or 0 (NaN), because Double.toInt clamps.
     */
    fun floorDivide(dividend: Int, divisor: Float): Int {
        return floor((dividend / divisor).toDouble()).toInt()
    }

    fun isTablet(context: Context): Boolean {
        // Infix 'and' binds tighter than '==', so the masked size bucket is compared here.
        val xlarge =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
        val large =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
        return xlarge || large
    }

    fun getScreenSize(context: Context): ScreenSize {
        val size = ScreenSize()
        val width: Int
        val height: Int
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val display: Display = windowManager.defaultDisplay

        val realSize = Point()
        // getRealSize reports the full display, including areas occupied by system bars.
        display.getRealSize(realSize)
        width = realSize.x
        height = realSize.y
        size.width = width
        size.height = height
        return size
    }
}
