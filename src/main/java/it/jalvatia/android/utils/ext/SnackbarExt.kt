package it.jalvatia.android.utils.ext

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import it.jalvatia.android.R

/**
 * The app's snackbar look: the message may take up to three lines and the action is in the
 * primary colour.
 */
fun Snackbar.withDefaultStyle(): Snackbar = apply {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 3
    setActionTextColor(ContextCompat.getColor(context, R.color.primary_t1_a100))
}
