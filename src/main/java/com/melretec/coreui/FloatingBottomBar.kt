/*
 * Lays out a row of actions in a rounded, shadowed card. FloatingBottomBar walks the list in order
 * and sends each item, by its ActionItem subtype, to IconAction or ButtonAction, which read the
 * item's label resource, icon and onItemClick. The button background is always a Brush, so one
 * background modifier serves both the plain colour and the animated shimmer. The shimmer's
 * infinite transition exists only while shimmerEnabled is true.
 */
package com.melretec.coreui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melretec.coreui.utils.clickableWithRippleEffect

/**
 * A floating card at the bottom of the screen holding the given actions in order: an [ActionItem.IconItem]
 * is an icon over its label, an [ActionItem.ButtonItem] a filled button that shimmers while
 * shimmerEnabled is true.
 */
@Composable
fun FloatingBottomBar(items: List<ActionItem>) {
    // Modifier order matters here: the first 8.dp padding leaves a margin outside the shadow, the
    // shadow with clip=true rounds the corners before the background fills them, and the inner
    // padding spaces the items from the card edge. An empty list leaves an empty card.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(16.dp), clip = true)
            .background(colorResource(R.color.card_background_color))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceEvenly gives equal gaps between the items and at both ends, so the spacing adapts
        // to however many items are passed.
        items.forEach { item ->
            when (item) {
                is ActionItem.IconItem -> IconAction(item)
                is ActionItem.ButtonItem -> ButtonAction(item)
            }
        }
    }
}

@Composable
private fun IconAction(item: ActionItem.IconItem) {
    // The label is read once and used both as the caption and as the icon's contentDescription, so
    // screen readers announce the same text that is shown.
    val label = stringResource(item.labelResource)
    // clip comes before clickableWithRippleEffect, so the ripple stays inside the 8.dp rounded
    // corners; the padding after it enlarges the touch area around the icon and label.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickableWithRippleEffect(item.onItemClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed at 24.dp and tinted with the same neutral colour as the caption, whatever colours
        // the drawable holds.
        Icon(
            painter = painterResource(item.icon),
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.neutral_dark_t1_a100)
        )
        Text(text = label, color = colorResource(R.color.neutral_dark_t1_a100), style = captionStyle)
    }
}

/**
 * Draws a 40.dp-tall pill whose width follows its uppercased label plus 16.dp on each side, filled
 * with the main button colour or the shimmer.
 */
@Composable
private fun ButtonAction(item: ActionItem.ButtonItem) {
    val mainColor = colorResource(R.color.main_button_color)
    // While shimmering, a lighter band sweeps across the button from left to right.
    val background = if (item.shimmerEnabled) {
        // progress runs linearly from -1 to 2 in 1200 ms and then restarts. Because the transition
        // is remembered inside the if, turning shimmerEnabled off drops it, and turning it on
        // again restarts the sweep from -1.
        val progress = rememberInfiniteTransition(label = "shimmer").animateFloat(
            initialValue = -1f,
            targetValue = 2f,
            animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
            label = "shimmerProgress"
        ).value
        // Stops are clamped to 0..1 and stay in ascending order. At progress 0.5 they fall at 0.3,
        // 0.5 and 0.7, a bright band in the middle. Below -0.2 or above 1.2 all stops collapse to
        // 0 or 1 and the button looks plain, so the band shows for about 1.4 of every 3 units,
        // roughly 560 ms per cycle. With the default start and end the sweep runs from the
        // top-left to the bottom-right corner.
        Brush.linearGradient(
            0f to mainColor,
            (progress - 0.2f).coerceIn(0f, 1f) to mainColor,
            progress.coerceIn(0f, 1f) to Color.White.copy(alpha = 0.6f).compositeOver(mainColor),
            (progress + 0.2f).coerceIn(0f, 1f) to mainColor,
            1f to mainColor
        )
    } else {
        // A two-stop gradient of one colour paints a solid fill while keeping background a Brush
        // in both branches.
        Brush.linearGradient(listOf(mainColor, mainColor))
    }
    // clip comes before both background and clickableWithRippleEffect, so the fill, the shimmer
    // and the ripple all follow the rounded corners of the button_corner_radius dimension.
    Box(
        modifier = Modifier
            .height(40.dp)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)))
            .background(background)
            .clickableWithRippleEffect(item.onItemClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // uppercase() ignores the device locale, so string resources can stay in normal case and
        // every locale gets the same uppercasing.
        Text(
            text = stringResource(item.labelResource).uppercase(),
            color = colorResource(R.color.neutral_light_t1_a100),
            style = buttonStyle
        )
    }
}
