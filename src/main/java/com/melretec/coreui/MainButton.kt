/*
 * Draws a full-width, 50 dp tall rounded button whose look is picked by its type and whose
 * optional icon sits either pinned to the start edge or next to the label. MainButton derives
 * every colour, border and shadow value from one check on the type. It then stacks an optional
 * icon and a row holding the uppercased label inside a box that centers its content. The preview
 * renders one filled button with a start icon.
 */
package com.melretec.coreui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melretec.coreui.utils.clickableWithRippleEffect

@Composable
fun MainButton(
    message: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    position: MainButtonImagePosition = MainButtonImagePosition.START,
    type: MainButtonType = MainButtonType.FILLED,
    mainColor: Color = colorResource(R.color.main_button_color),
    neutralColor: Color = colorResource(R.color.neutral_light_t1_a100),
    onClick: () -> Unit
) {
    // Only FILLED counts as the main style; every other type takes the second branch of each value
    // below.
    val typeMain = type == MainButtonType.FILLED
    val elevation = if (typeMain) 2.dp else 0.dp
    // The two colours swap roles: a filled button has neutral text on a main-colour fill, and any
    // other type has main-colour text and border on a neutral fill.
    val foreGroundColor = if (typeMain) neutralColor else mainColor
    val backgroundColor = if (typeMain) mainColor else neutralColor
    val borderColor = if (typeMain) mainColor else foreGroundColor
    // Filled buttons get a 2 dp shadow and no border; others get no shadow and a divider_height
    // border, so they keep an outline without elevation.
    val borderSize = if (typeMain) 0.dp else dimensionResource(R.dimen.divider_height)
    // Clip and background come before clickableWithRippleEffect so the ripple and fill stay inside
    // the rounded corners; shadow, clip and border all use the same corner radius so their
    // outlines match.
    Box(modifier = modifier
        .fillMaxWidth()
        .shadow(
            elevation = elevation,
            shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
            clip = true
        )
        .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)))
        .background(
            color = backgroundColor
        )
        .border(
            borderSize,
            color = borderColor,
            shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius))
        )
        .clickableWithRippleEffect(onClick)
        .height(50.dp),
        contentAlignment = Alignment.Center) {
        // A START icon is placed in the box itself, at the left edge with 8 dp padding and outside
        // the row, so the label stays centered across the whole button whether or not the icon is
        // shown.
        painter?.let {
            if (position == MainButtonImagePosition.START)
                Icon(
                    painter = it,
                    contentDescription = message,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterStart),
                    tint = foreGroundColor
                )
        }

        // The row only wraps its content and the box centers it, so in the CENTERED case the icon
        // and label are centered together as one group.
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            painter?.let {
                // With a null painter, or a position that is neither START nor CENTERED, no icon
                // is drawn and only the label shows.
                if (position == MainButtonImagePosition.CENTERED)
                    // The icon takes message as its content description and is tinted with the
                    // same colour as the text.
                    Icon(
                        painter = it,
                        contentDescription = message,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = foreGroundColor
                    )
            }

            // The label is always uppercased, so "Click me" shows as CLICK ME.
            Text(
                text = message.uppercase(),
                color = foreGroundColor,
                textAlign = TextAlign.Center,
                style = buttonStyle
            )
        }
    }
}


/**
 * Renders a filled button on the default colours with a start icon, 8 dp of outer padding and a
 * click handler that does nothing.
 */
@Preview(showBackground = true)
@Composable
fun MainButtonPreview() {
    val type = MainButtonType.FILLED
    val position = MainButtonImagePosition.START
    val painter = painterResource(R.drawable.icon_map)
    MainButton(
        message = "Click me",
        modifier = Modifier.padding(8.dp),
        painter = painter,
        position = position,
        type = type,
        onClick = {}
    )
}
