/*
 * Lets Compose code show DCSpannableTextView, which is built on views, through AndroidView, with
 * links that react to taps. The factory creates the view once. The update block runs again when
 * the inputs it reads change. It applies the text appearance, the alignment, the text together
 * with maxLines and country, and the link callback. The preview shows the tag-marked input this
 * takes.
 */
package it.jalvatia.android.ui.common.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.melretec.core.Country
import it.jalvatia.android.R
import it.jalvatia.android.ui.common.customviews.DCSpannableTextView

@Composable
fun DCSpannableText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int? = null,
    textAppearance: Int = R.style.TextAppearance_Body1,
    textAlign: TextAlign = TextAlign.Center,
    country: Country? = null,
    onLinkClick: (String) -> Unit = {},
) {
    // Settings are applied in update rather than factory, so changed parameters reach the view
    // that already exists.
    AndroidView(
        factory = { DCSpannableTextView(it) },
        modifier = modifier,
        update = { view ->
            view.setTextAppearance(textAppearance)
            view.textAlignment = when (textAlign)
            {
                TextAlign.Start  -> View.TEXT_ALIGNMENT_TEXT_START
                TextAlign.End    -> View.TEXT_ALIGNMENT_TEXT_END
                TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                else             -> View.TEXT_ALIGNMENT_GRAVITY
            }
            view.setSpannableText(text,maxLines, country)
            view.setLinkClickListener(onLinkClick)
        }
    )
}


// ------------------------------------------------------------------------------------------------
// Previews
// ------------------------------------------------------------------------------------------------

@Preview(showBackground = true)
@Composable
fun DCSpannableTextPreview() {
    // Sample input with bold, underline and italic tags, a line break and an anchor; a tap on the
    // link prints the URL.
    DCSpannableText(
        text =
        "This is <b>bold</b>, <u>underline</u> and <i>italic</i><br> <a href=\"http://www.google.it\">Click me!</a>",
        onLinkClick = { url -> println("Click url=$url") }
    )
}
