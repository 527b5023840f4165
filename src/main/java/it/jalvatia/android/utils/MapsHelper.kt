/*
 * Renders a MarkerView holding a given image into a bitmap for use as a map marker.
 */
package it.jalvatia.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics

import it.jalvatia.android.ui.common.layouts.MarkerView
import it.jalvatia.android.ui.search.retailerdetails.TypeMarker

object MapsHelper {

    /**
     * Each call builds a new view and runs measure, layout and the drawing cache before any image
     * is set.
     */
    private fun createMarkerView(context: Context): MarkerView =
        MarkerView(context).apply {
            val displayMetrics = DisplayMetrics()
            measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
            layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            buildDrawingCache()
        }

    /**
     * Creates a bitmap of a marker view to be shown on the map
     */
    fun createDrawableFromView(context: Context, bitmap: Bitmap, typeMarker: TypeMarker): Bitmap {
        val view = createMarkerView(context)
        view.setImage(bitmap, typeMarker)
        // The bitmap takes the view's measured size, and view.draw paints into it from the origin.
        val bitmapImage = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmapImage)
        view.draw(canvas)
        return bitmapImage
    }
}
