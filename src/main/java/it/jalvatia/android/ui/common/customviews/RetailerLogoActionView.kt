/*
 * Builds a horizontal row with a square logo box, then a vertical column holding the title and
 * subtitle lines. Each of the four properties stores its value and pushes it straight into the
 * matching child, so they can be set in any order with the same result. mode only switches the
 * logo and subtitle between visible and gone; the title always stays shown.
 */
package it.jalvatia.android.ui.common.customviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import it.jalvatia.android.utils.ext.loadUrl

/**
 * The toolbar action of the flyer viewer: in [Mode.VIEWER] the retailer logo with the flyer title
 * and subtitle, in [Mode.CROSSELL] the title alone.
 */
class RetailerLogoActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Mode { VIEWER, CROSSELL }

    private val logoView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val titleView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
    private val subtitleView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The setter does not run for this initial value, but the children start visible, which
     * already matches VIEWER.
     */
    var mode: Mode = Mode.VIEWER
        set(value) {
            field = value
            val viewerVisibility = if (value == Mode.VIEWER) View.VISIBLE else View.GONE
            logoView.visibility = viewerVisibility
            subtitleView.visibility = viewerVisibility
        }

    var retailerImageUrl: String? = null
        set(value) {
            field = value
            logoView.loadUrl(value)
        }

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            subtitleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 40 dp converted to pixels: at density 2.0 the logo is 80 px square, and the text column
        // gets 80 / 4 = 20 px of start padding.
        val logoSize = (40 * resources.displayMetrics.density).toInt()
        addView(logoView, LayoutParams(logoSize, logoSize))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPaddingRelative(logoSize / 4, 0, 0, 0)
            addView(titleView)
            addView(subtitleView)
        }
        addView(texts, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
