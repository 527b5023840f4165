package it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that shows a fixed prefix (e.g. a currency) before the typed text, which is not
 * part of the text, and tells its listener when it gains or loses the focus.
 */
class PrefixSuffixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var prefix: String = ""
    private var listener: View.OnFocusChangeListener? = null
    private val originalPaddingLeft = paddingLeft

    /**
     * The text drawn before the typed text; the text starts after it.
     */
    fun setPrefix(prefix: String) {
        this.prefix = prefix
        setPadding(
            originalPaddingLeft + paint.measureText(prefix).toInt(),
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    fun setListener(listener: View.OnFocusChangeListener) {
        this.listener = listener
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        listener?.onFocusChange(this, focused)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (prefix.isNotEmpty()) {
            paint.color = currentTextColor
            canvas.drawText(prefix, (scrollX + originalPaddingLeft).toFloat(), baseline.toFloat(), paint)
        }
    }
}
