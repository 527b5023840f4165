/*
 * Dims the activity's content with an overlay that leaves one view's rectangle uncovered. It also
 * puts a transparent tap target exactly over that view and a message box with a button just above
 * it. Everything is measured once the target has a layout, in coordinates relative to the content
 * view, which is also the overlay's parent. Either tap removes the overlay and then calls back
 * into the discovery type.
 */
package it.jalvatia.android.ui.mainscreen.featurediscovery

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.doOnLayout
import it.jalvatia.android.ui.common.customviews.discovery.DiscoveryCopyValue
import it.jalvatia.android.ui.common.customviews.discovery.DiscoveryType

/**
 * Shows a feature discovery over the screen: everything dims but the highlighted view, with the
 * discovery's message and button above it. A tap on the highlighted view or on the button closes
 * it and is reported to the discovery's callbacks; the impression is reported once it shows.
 */
fun showDiscoveryHighlight(activity: Activity, discoveryType: DiscoveryType, copy: DiscoveryCopyValue) {
    val content = ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content)
    val target = discoveryType.highLightView
    // doOnLayout runs the block at once if the target is already laid out, otherwise after its
    // next layout, so width, height and window position are real rather than zero.
    target.doOnLayout {
        val contentOrigin = IntArray(2).also { content.getLocationInWindow(it) }
        val targetOrigin = IntArray(2).also { target.getLocationInWindow(it) }
        // Offsets from the content view's corner: a content at window y 63 and a target at window
        // (40, 300) give left 40, top 237.
        val left = targetOrigin[0] - contentOrigin[0]
        val top = targetOrigin[1] - contentOrigin[1]
        val overlay = FrameLayout(activity).apply {
            background = object : ColorDrawable(OVERLAY_COLOR) {
                override fun draw(canvas: Canvas) {
                    // The clip cuts the target's rectangle out of the dimmed fill only; restore
                    // keeps it from applying to the overlay's children, which are drawn
                    // afterwards.
                    canvas.save()
                    canvas.clipRect(Rect(left, top, left + target.width, top + target.height), Region.Op.DIFFERENCE)
                    super.draw(canvas)
                    canvas.restore()
                }
            }
            // A clickable overlay swallows taps outside the target and the button, so the screen
            // below gets none of them and the overlay stays.
            isClickable = true
        }
        val dismiss = { content.removeView(overlay) }
        overlay.addView(
            View(activity).apply {
                setBackgroundColor(Color.TRANSPARENT)
                setOnClickListener {
                    dismiss()
                    discoveryType.onTouchHighLightElement()
                }
            },
            FrameLayout.LayoutParams(target.width, target.height).apply {
                leftMargin = left
                topMargin = top
            }
        )
        val density = activity.resources.displayMetrics.density
        overlay.addView(
            LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                val padding = (16 * density).toInt()
                setPadding(padding, padding, padding, padding)
                addView(TextView(activity).apply {
                    setText(copy.message)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                })
                addView(Button(activity).apply {
                    setText(copy.button)
                    setOnClickListener {
                        dismiss()
                        discoveryType.onDiscoveryButtonClick()
                    }
                })
            },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
                // Measuring from the content height puts the box's bottom edge on the target's
                // top: with height 1800 and top 237 the margin is 1563, so the box ends at y 237.
                bottomMargin = content.height - top
            }
        )
        content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        discoveryType.onImpression()
    }
}

/**
 * 0xB3000000 is beyond Int's range, so Kotlin reads it as a Long and toInt keeps its bits; alpha
 * 0xB3 is about 70% black.
 */
private const val OVERLAY_COLOR = 0xB3000000.toInt()
