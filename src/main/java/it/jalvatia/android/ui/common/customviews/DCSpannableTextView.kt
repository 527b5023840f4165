package it.jalvatia.android.ui.common.customviews

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.melretec.core.Country

/**
 * A text view showing simple HTML (bold, italic, underline, line breaks, links). A tapped link is
 * passed, by its href, to the listener set with [setLinkClickListener] instead of being opened.
 * Text given in the layout is read as HTML too.
 */
class DCSpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var linkClickListener: ((String) -> Unit)? = null

    init {
        val layoutText = text?.toString()
        if (!layoutText.isNullOrEmpty()) setSpannableText(layoutText)
    }

    /**
     * [maxLines] null or 0 leaves the lines unlimited. [country] is the country the text speaks of.
     */
    fun setSpannableText(text: String, maxLines: Int? = null, country: Country? = null) {
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(spanned)
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach { urlSpan ->
            val start = builder.getSpanStart(urlSpan)
            val end = builder.getSpanEnd(urlSpan)
            builder.removeSpan(urlSpan)
            builder.setSpan(LinkSpan(urlSpan.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (maxLines != null && maxLines > 0) setMaxLines(maxLines)
        movementMethod = LinkMovementMethod.getInstance()
        setText(builder, BufferType.SPANNABLE)
    }

    fun setLinkClickListener(listener: (String) -> Unit) {
        linkClickListener = listener
    }

    private inner class LinkSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (isEnabled) linkClickListener?.invoke(url)
        }
    }
}
