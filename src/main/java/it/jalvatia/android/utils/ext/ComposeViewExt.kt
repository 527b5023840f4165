package it.jalvatia.android.utils.ext

import androidx.compose.ui.platform.ComposeView

/**
 * Replaces the content with nothing.
 */
fun ComposeView.clear() {
    setContent { }
}
