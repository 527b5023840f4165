/*
 * Gives screen metrics for one Context. The display* properties and displayResolution read
 * DisplayMetrics from a NewDCResources that is created lazily; those metrics are read once and
 * then kept for the life of the instance. dp2px, screenHeight and screenWidth instead ask the
 * WindowManager's default display on every call, so they follow the current display state.
 */
package it.jalvatia.android.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NewScreenHelper(private val context: Context) {
    private val resourcesLazy = lazy { NewDCResources(context) }
    /**
     * The metrics are captured on first access and never refreshed, so displayHeight and
     * displayWidth won't follow later changes such as rotation.
     */
    private val displayMetricsLazy = lazy { dcResources.run { displayMetrics } }
    private val windowDisplay: Display
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return wm.defaultDisplay
        }
    fun dp2px(dp: Int): Int {
        val display = this.windowDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }
    val displayDensity: Float?
        get() = cachedDisplayMetrics?.density

    val displayHeight: Int?
        get() = cachedDisplayMetrics?.heightPixels

    val displayResolution: Int
        get() {
            // If no metrics are available, the result falls back to LOW.
            val displayMetrics = cachedDisplayMetrics ?: return ScreenHelper.DisplayResolution.LOW.value
            return when {
                displayMetrics.densityDpi < DisplayMetrics.DENSITY_HIGH -> ScreenHelper.DisplayResolution.LOW.value
                // The range is inclusive, so DENSITY_HIGH through DENSITY_XXHIGH map to MEDIUM and
                // anything above maps to HIGH.
                displayMetrics.densityDpi in DisplayMetrics.DENSITY_HIGH..DisplayMetrics.DENSITY_XXHIGH -> ScreenHelper.DisplayResolution.MEDIUM.value
                else -> ScreenHelper.DisplayResolution.HIGH.value
            }
        }
    val displayWidth: Int?
        get() = cachedDisplayMetrics?.widthPixels

    fun getOrientationStatus(activity: Activity?): Int {
        return activity?.let {
            // The activity is only checked for null; the orientation comes from dcResources'
            // configuration, not from the activity's.
            dcResources.resources.configuration.orientation
        } ?: Configuration.ORIENTATION_UNDEFINED

    }

    val screenHeight: Int
        get() {
            val display = this.windowDisplay
            val point = Point()
            display.getSize(point)
            return point.y
        }
    val screenWidth: Int
        get() {
            val display = this.windowDisplay
            val point = Point()
            display.getSize(point)
            return point.x
        }
    private val dcResources: NewDCResources by resourcesLazy

    private val cachedDisplayMetrics: DisplayMetrics? by displayMetricsLazy
}
