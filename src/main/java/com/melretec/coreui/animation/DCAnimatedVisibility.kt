/*
 * Wraps Compose's AnimatedVisibility so callers get a fade in and a fade out without choosing the
 * transitions.
 */
package com.melretec.coreui.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows and hides [content] with a fade.
 */
@Composable
fun DCAnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The modifier goes on the animated container. Once the fade out ends, content leaves the
    // composition.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        content()
    }
}
