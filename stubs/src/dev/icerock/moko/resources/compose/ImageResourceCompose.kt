// Stand-in for moko-resources' Compose helpers (dev.icerock.moko:resources-compose, whose Android
// artifact Maven Central does not serve): painterResource for an ImageResource loads its drawable
// through Compose's own painterResource.
package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import dev.icerock.moko.resources.ImageResource

@Composable
fun painterResource(imageResource: ImageResource): Painter =
    androidx.compose.ui.res.painterResource(imageResource.drawableResId)
