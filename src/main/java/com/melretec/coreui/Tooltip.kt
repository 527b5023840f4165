/*
 * Draws a tooltip card with a title, a close button and a message, plus a small triangular pointer
 * that sits above or below the card. Tooltip asks triangleParameters, keyed by PopupPosition, for
 * padding, pointer alignment, horizontal offset sign and rotation. The padding reserves a band on
 * the card's top or bottom side, and the pointer box is aligned into that band. The pointer is an
 * apex-down triangle from drawTriangle, rotated when it has to point upward. Card and pointer use
 * the same background colour, so they read as one shape.
 */
package com.melretec.coreui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource

@Composable
fun Tooltip(
    title: String,
    message: String,
    trianglePosition: PopupPosition,
    onCloseClick: () -> Unit
) {
    // The pointer box is 11dp tall, while the reserved band is triangleSize - 1 = 10dp, so the
    // pointer overlaps the card by 1dp instead of leaving a gap between them.
    val triangleSize = 11
    val cornerSize = 8
    // Destructuring takes TooltipParameters components in declaration order: padding, alignment,
    // offset sign, rotation.
    val (paddingValues, alignment, offsetMultiplier, rotation) = triangleParameters(
        trianglePosition,
        triangleSize
    )
    Box(modifier = Modifier.fillMaxWidth()) {
        // The outer padding comes before clip and background, so the reserved band stays
        // transparent and holds the pointer. The inner padding of cornerSize keeps the content
        // clear of the rounded corners.
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .clip(RoundedCornerShape(cornerSize.dp))
                .background(colorResource(R.color.card_background_color))
                .padding(cornerSize.dp)
                .align(Alignment.TopCenter)
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = title,
                        color = colorResource(R.color.primary_t1_a100),
                        style = bodyMediumStyle
                    )
                    IconButton(
                        onClick = onCloseClick,
                        modifier = Modifier.size(24.dp)
                    ) {
                        Icon(
                            painter = painterResource(SharedRes.images.close),
                            contentDescription = null,
                            tint = colorResource(R.color.neutral_dark_t1_a100)
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = message,
                        color = colorResource(R.color.neutral_dark_t1_a100),
                        style = labelMediumStyle
                    )
                    // Adds a cornerSize gap after the message text inside its row.
                    Spacer(modifier = Modifier.width(cornerSize.dp))
                }
            }
        }
        // The 22x11dp pointer box is aligned to the edge chosen by triangleParameters. It is then
        // shifted offsetMultiplier * 16dp: +16dp in from the start corner, -16dp in from the end
        // corner, or 0 when centred. A rotation of 180 turns the apex upward for the top
        // positions.
        Box(
            modifier = Modifier
                .size(22.dp, 11.dp)
                .align(alignment)
                .offset(x = (offsetMultiplier * 16).dp)
                .rotate(rotation)
        ) {
            DrawInvertedTriangle(colorResource(R.color.card_background_color))
        }
    }
}

/**
 * The base runs along the top edge and the apex sits at bottom centre. In the 22x11dp pointer box,
 * the corners are (0,0), (11dp,11dp) and (22dp,0).
 */
private fun DrawScope.drawTriangle(color: Color) {
    val path = Path().apply {
        moveTo(0f, 0f)
        lineTo(size.width / 2, size.height)
        lineTo(size.width, 0f)
        close()
    }
    drawPath(path, color = color)
}

/**
 * The canvas fills its parent, so the triangle takes the pointer box's size.
 */
@Composable
private fun DrawInvertedTriangle(color: Color) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawTriangle(color)
    }
}

/**
 * Holds the layout choices triangleParameters makes for one PopupPosition; Tooltip reads them back
 * by position.
 */
private data class TooltipParameters(
    val paddingValues: PaddingValues,
    val triangleAlignment: Alignment,
    val offsetMultiplier: Int,
    val triangleRotation: Float,
)

/**
 * Top positions pad the top and rotate 180 degrees; bottom positions pad the bottom with no
 * rotation. Start, Center and End give offset signs 1, 0 and -1. For example, TopEnd yields 10dp
 * top padding, TopEnd alignment, a -16dp shift and 180 degrees.
 */
private fun triangleParameters(
    trianglePosition: PopupPosition,
    triangleSize: Int
): TooltipParameters {
    return when (trianglePosition) {
        PopupPosition.TopStart -> TooltipParameters(
            paddingValues = PaddingValues(
                top = (triangleSize - 1).dp
            ),
            triangleAlignment = Alignment.TopStart,
            offsetMultiplier = 1,
            triangleRotation = 180f
        )

        PopupPosition.TopCenter -> TooltipParameters(
            paddingValues = PaddingValues(
                top = (triangleSize - 1).dp
            ),
            triangleAlignment = Alignment.TopCenter,
            offsetMultiplier = 0,
            triangleRotation = 180f
        )

        PopupPosition.TopEnd -> TooltipParameters(
            paddingValues = PaddingValues(
                top = (triangleSize - 1).dp
            ),
            triangleAlignment = Alignment.TopEnd,
            offsetMultiplier = -1,
            triangleRotation = 180f
        )

        PopupPosition.BottomStart -> TooltipParameters(
            paddingValues = PaddingValues(
                bottom = (triangleSize - 1).dp
            ),
            triangleAlignment = Alignment.BottomStart,
            offsetMultiplier = 1,
            triangleRotation = 0f
        )

        PopupPosition.BottomCenter -> TooltipParameters(
            paddingValues = PaddingValues(
                bottom = (triangleSize - 1).dp
            ),
            triangleAlignment = Alignment.BottomCenter,
            offsetMultiplier = 0,
            triangleRotation = 0f
        )

        PopupPosition.BottomEnd -> TooltipParameters(
            paddingValues = PaddingValues(
                bottom = (triangleSize - 1).dp
            ),
            triangleAlignment = Alignment.BottomEnd,
            offsetMultiplier = -1,
            triangleRotation = 0f
        )
    }
}
