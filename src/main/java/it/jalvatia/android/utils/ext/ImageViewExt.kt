package it.jalvatia.android.utils.ext

import android.widget.ImageView

/**
 * A still-life product shot is shown whole, inside a small margin; a crop of a flyer page fills
 * the view.
 */
fun ImageView.adaptToProductImageType(isStillLife: Boolean) {
    if (isStillLife) {
        val padding = (resources.displayMetrics.density * 8).toInt()
        scaleType = ImageView.ScaleType.FIT_CENTER
        setPadding(padding, padding, padding, padding)
    } else {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setPadding(0, 0, 0, 0)
    }
}
