/*
 * Holds the sizes, crop width and divider style used to render push big pictures.
 */
package it.jalvatia.android.ui.drawer.push.view

import androidx.annotation.ColorInt

data class BigPictureConfiguration(
  val width: Float,
  val height: Float,
  val cropWidth: Float,
  @ColorInt val dividerColor: Int,
  val dividerThickness: Float
)
