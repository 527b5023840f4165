/*
 * Singleton screen helpers that work from the application context and DCResources, plus helpers
 * that make RecyclerView items take the full row width. Display metrics are fetched from
 * DCResources on every read rather than cached. dp2px, screenHeight and screenWidth query the
 * default display on each call. The DisplayResolution enum defined here is also used by
 * NewScreenHelper.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import it.jalvatia.android.DCApplication

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object ScreenHelper {
    /**
     * The WindowManager is looked up again on every access.
     */
    private val display: Display
        get() {
            val wm = DCApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return wm.defaultDisplay
        }

    @JvmStatic
    fun applyFullSpanStaggeredLayoutManager(holder: RecyclerView.ViewHolder?, fillHeight: Boolean) {
        // Does nothing if the holder or its itemView is null; otherwise it replaces the existing
        // layout params, so any margins set on them are lost.
        holder?.itemView?.apply {
            layoutParams = StaggeredGridLayoutManager.LayoutParams(
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                if (fillHeight) StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT else StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
            ).apply {
                // Makes the item span every column of the staggered grid instead of one lane.
                isFullSpan = true
            }
        }
    }

    @JvmStatic
    fun applyFullSpanGridLayoutManager(holder: RecyclerView.ViewHolder?, fillHeight: Boolean) {
        holder?.itemView?.apply {
            // These params carry no span flag; how many columns the item covers is decided by the
            // GridLayoutManager's SpanSizeLookup.
            layoutParams = GridLayoutManager.LayoutParams(
                GridLayoutManager.LayoutParams.MATCH_PARENT,
                if (fillHeight) GridLayoutManager.LayoutParams.MATCH_PARENT else GridLayoutManager.LayoutParams.WRAP_CONTENT
            )
        }
    }


    @JvmStatic
    fun getOrientationStatus(activity: Activity?): Int {
        return activity?.let {
            // The activity is only checked for null; the orientation is read from the application
            // resources.
            DCResources.getResources().configuration.orientation
        } ?: Configuration.ORIENTATION_UNDEFINED

    }

    @JvmStatic
    val displayResolution: Int
        get() {
            val displayMetrics = DCResources.getDisplayMetrics()
            return displayMetrics?.let {
                // Below DENSITY_HIGH gives LOW, DENSITY_HIGH through DENSITY_XXHIGH inclusive
                // gives MEDIUM, above that gives HIGH, and null metrics give LOW.
                if (it.densityDpi < DisplayMetrics.DENSITY_HIGH) {
                    DisplayResolution.LOW.value
                } else if (it.densityDpi in DisplayMetrics.DENSITY_HIGH..DisplayMetrics.DENSITY_XXHIGH) {
                    DisplayResolution.MEDIUM.value
                } else {
                    DisplayResolution.HIGH.value
                }
            } ?: DisplayResolution.LOW.value

        }

    fun dp2px(dp: Int): Int {
        val display = display
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    val displayDensity: Float?
        get() = DCResources.getDisplayMetrics()?.density

    val displayHeight: Int?
        get() = DCResources.getDisplayMetrics()?.heightPixels

    val displayWidth: Int?
        get() = DCResources.getDisplayMetrics()?.widthPixels

    val screenHeight: Int
        get() {
            val display = display
            val point = Point()
            display.getSize(point)
            return point.y
        }

    val screenWidth: Int
        get() {
            val display = display
            val point = Point()
            display.getSize(point)
            return point.x
        }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    enum class DisplayResolution(val value: Int) {
        /**
         * These integers are what displayResolution returns, ordered from low to high density.
         */
        LOW(0), MEDIUM(1), HIGH(2);
    }
}
