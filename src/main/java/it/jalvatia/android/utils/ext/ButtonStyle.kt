package it.jalvatia.android.utils.ext

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import it.jalvatia.android.R

/**
 * The looks of the app's buttons: [background] and [textColor].
 */
sealed class ButtonStyle(@DrawableRes val background: Int, @ColorRes val textColor: Int)

/** Filled with the primary colour: the main action. */
object ButtonStylePrimary : ButtonStyle(R.drawable.gapsutils_button_primary, R.color.gapsutils_button_primary_text)

/** Light fill: an action beside a primary one, or one already taken. */
object ButtonStyleSecondary : ButtonStyle(R.drawable.gapsutils_button_secondary, R.color.gapsutils_button_secondary_text)

/** Only a border. */
object ButtonStyleOutlined : ButtonStyle(R.drawable.gapsutils_button_outlined, R.color.gapsutils_button_outlined_text)

/**
 * Gives the button [style]. With [applyPadding] false the padding the caller set is kept;
 * otherwise the style's standard padding is set.
 */
fun TextView.applyStyle(style: ButtonStyle, applyPadding: Boolean = true) {
    setBackgroundResource(style.background)
    setTextColor(ContextCompat.getColor(context, style.textColor))
    if (applyPadding) {
        val horizontal = resources.getDimensionPixelSize(R.dimen.gapsutils_button_padding_horizontal)
        val vertical = resources.getDimensionPixelSize(R.dimen.gapsutils_button_padding_vertical)
        setPadding(horizontal, vertical, horizontal, vertical)
    }
}
