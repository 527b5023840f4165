/*
 * Builds a frame holding a single ProgressBar, created spinning and centred at its natural size.
 * setIndeterminate only changes that bar's mode.
 */
package it.jalvatia.android.ui.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The app's loading indicator: an indeterminate spinner centred in its area.
 */
class DCLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context).apply { isIndeterminate = true }

    init {
        // WRAP_CONTENT with CENTER keeps the spinner at its own size in the middle, however large
        // the frame is laid out.
        addView(
            progressBar,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    fun setIndeterminate(indeterminate: Boolean) {
        progressBar.isIndeterminate = indeterminate
    }
}
