package it.jalvatia.android.ui.viewer.page.viewmodel

import android.graphics.Bitmap

/**
 * Loading of a flyer page's image, as the page fragment shows it.
 */
sealed class StatusImageLoading {
    object Loading : StatusImageLoading()
    object LoadFailed : StatusImageLoading()
    data class LoadSuccess(val resource: Bitmap) : StatusImageLoading()
}
