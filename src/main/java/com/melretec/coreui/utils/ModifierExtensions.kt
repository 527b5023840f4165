package com.melretec.coreui.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Sets the click operation to this composable and set a Ripple effect when clicked.
 *
 * @param onClick What is set to happen when clicked
 */
// rememberRipple is deprecated at error level from Compose 1.7; it still works with clickable.
@Suppress("DEPRECATION_ERROR")
fun Modifier.clickableWithRippleEffect(onClick: () -> Unit) = composed {
    // composed gives each element its own remembered interaction source and ripple, so elements
    // using this modifier never share click state.
    val interactionSource = remember { MutableInteractionSource() }
    val rippleEffect = rememberRipple()
    then(
        clickable(
            interactionSource = interactionSource,
            indication = rippleEffect,
            onClick = onClick
        )
    )
}
