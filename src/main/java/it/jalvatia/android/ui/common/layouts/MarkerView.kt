/*
 * Shows a bitmap inside a square coloured frame whose size and colour follow the marker type.
 * Every image change resizes the view, and the view measures and lays itself out right away
 * instead of waiting for a parent.
 */
package it.jalvatia.android.ui.common.layouts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import it.jalvatia.android.ui.search.retailerdetails.TypeMarker

/**
 * A store's marker on the map: the retailer's logo in a coloured frame, larger when selected.
 */
class MarkerView(context: Context) : FrameLayout(context) {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Starts unselected, so the view has a size and a frame before any image is set.
        size(TypeMarker.UNSELECTED)
    }

    fun setImage(bitmap: Bitmap, typeMarker: TypeMarker) {
        image.setImageBitmap(bitmap)
        size(typeMarker)
    }

    /**
     * Example at density 2.0: a selected marker is 96 px square with a 4 px red border, leaving 88
     * px for the image; an unselected one is 72 px and grey. The EXACTLY specs and layout fix that
     * size.
     */
    private fun size(typeMarker: TypeMarker) {
        val density = resources.displayMetrics.density
        val side = ((if (typeMarker == TypeMarker.SELECTED) 48 else 36) * density).toInt()
        val border = (2 * density).toInt()
        setBackgroundColor(if (typeMarker == TypeMarker.SELECTED) Color.rgb(0xE5, 0x39, 0x35) else Color.GRAY)
        setPadding(border, border, border, border)
        minimumWidth = side
        minimumHeight = side
        measure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY))
        layout(0, 0, side, side)
    }
}
