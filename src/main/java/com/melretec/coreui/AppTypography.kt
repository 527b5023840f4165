/*
 * Builds the module's text styles, each pairing one DimensionTokens size with a weight from a
 * single shared font family. That family binds the Normal, Bold and ExtraBold weights to three
 * separate font resources, so changing a style's weight also changes which font file renders it.
 * Most styles are internal to the module, while titleLargeStyle and subtitleStyle are private to
 * this file.
 */
package com.melretec.coreui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.melretec.coreui.utils.DimensionTokens
import com.melretec.resources.R

/*
 * Centralized app text styles.
 * Font sizes are driven by [DimensionTokens].
 */

private val fontFamily = FontFamily(
    Font(R.font.primary_regular, weight = FontWeight.Companion.Normal),
    Font(R.font.secondary_bold, weight = FontWeight.Companion.Bold),
    Font(R.font.primary_extrabold, weight = FontWeight.Companion.ExtraBold),
)

/**
 * titleLarge and titleMedium use Bold, the only weight mapped to the secondary_bold resource
 * instead of a primary font.
 */
private val titleLargeStyle = TextStyle(fontSize = DimensionTokens.size24, fontWeight = FontWeight.Companion.Bold, fontFamily = fontFamily)
internal val titleMediumStyle = TextStyle(fontSize = DimensionTokens.size20, fontWeight = FontWeight.Companion.Bold, fontFamily = fontFamily)
internal val titleSmallStyle = TextStyle(fontSize = DimensionTokens.size18a, fontWeight = FontWeight.Companion.ExtraBold, fontFamily = fontFamily)

internal val labelLargeStyle = TextStyle(fontSize = DimensionTokens.size18b, fontWeight = FontWeight.Companion.Normal, fontFamily = fontFamily)
internal val labelMediumStyle = TextStyle(fontSize = DimensionTokens.size16a, fontWeight = FontWeight.Companion.ExtraBold, fontFamily = fontFamily)
internal val labelSmallStyle = TextStyle(fontSize = DimensionTokens.size16b, fontWeight = FontWeight.Companion.Normal, fontFamily = fontFamily)

internal val bodyLargeStyle = TextStyle(fontSize = DimensionTokens.size14a, fontWeight = FontWeight.Companion.ExtraBold, fontFamily = fontFamily)
/**
 * Normal weight resolves to the primary_regular font, as it does for labelLarge, labelSmall,
 * caption and subtitle.
 */
internal val bodyMediumStyle = TextStyle(fontSize = DimensionTokens.size14b, fontWeight = FontWeight.Companion.Normal, fontFamily = fontFamily)
internal val bodySmallStyle = TextStyle(fontSize = DimensionTokens.size10a, fontWeight = FontWeight.Companion.ExtraBold, fontFamily = fontFamily)

internal val captionStyle = TextStyle(fontSize = DimensionTokens.size10b, fontWeight = FontWeight.Companion.Normal, fontFamily = fontFamily)

/**
 * Buttons share ExtraBold, and so the primary_extrabold file, with titleSmall, labelMedium,
 * bodyLarge, bodySmall and overline.
 */
internal val buttonStyle = TextStyle(fontSize = DimensionTokens.size14c, fontWeight = FontWeight.Companion.ExtraBold, fontFamily = fontFamily)
internal val overlineStyle = TextStyle(fontSize = DimensionTokens.size10c, fontWeight = FontWeight.Companion.ExtraBold, fontFamily = fontFamily)
private val subtitleStyle = TextStyle(fontSize = DimensionTokens.size14d, fontWeight = FontWeight.Companion.Normal, fontFamily = fontFamily)
