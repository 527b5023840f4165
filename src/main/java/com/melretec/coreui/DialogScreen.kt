/*
 * A Material 3 AlertDialog in the app's colours: it draws on the card background, shows the title
 * and message in the neutral dark colour, and sets the confirm label in the primary colour so it
 * stands apart from the negative label.
 */
package com.melretec.coreui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * A modal dialog with a title, a message and two actions. Dismissing it (back or a tap outside)
 * calls [dismissCallback]; the dialog stays on screen as long as the caller composes it.
 */
@Composable
fun DialogScreen(
    title: String,
    message: String,
    titleAction: String,
    negativeTitleAction: String,
    action: () -> Unit,
    dismissCallback: () -> Unit,
    negativeCallback: () -> Unit
) {
    // Three separate callbacks: action for the confirm button, negativeCallback for the second
    // button and dismissCallback for back or an outside tap. A caller that wants the negative
    // button and a dismissal to mean the same thing must pass the same lambda twice.
    AlertDialog(
        onDismissRequest = dismissCallback,
        containerColor = colorResource(R.color.card_background_color),
        title = {
            Text(
                text = title,
                color = colorResource(R.color.neutral_dark_t1_a100),
                style = titleSmallStyle
            )
        },
        text = {
            Text(
                text = message,
                color = colorResource(R.color.neutral_dark_t1_a100),
                style = bodyMediumStyle
            )
        },
        confirmButton = {
            TextButton(onClick = action) {
                // Uses the primary colour, unlike the title and the message, so the positive
                // action reads as the main choice.
                Text(
                    text = titleAction,
                    color = colorResource(R.color.primary_t1_a100),
                    style = labelMediumStyle
                )
            }
        },
        dismissButton = {
            TextButton(onClick = negativeCallback) {
                // Keeps the neutral text colour, so this action looks secondary next to the
                // primary-coloured confirm label.
                Text(
                    text = negativeTitleAction,
                    color = colorResource(R.color.neutral_dark_t1_a100),
                    style = labelMediumStyle
                )
            }
        }
    )
}
