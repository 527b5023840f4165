package com.melretec.coreui.utils

import androidx.compose.ui.unit.sp

/**
 * Tokens with equal values stay separate, so changing one never changes its twin.
 */
object DimensionTokens {
    val Size24 = 24.sp
    val Size20 = 20.sp
    val Size18a = 18.sp
    val Size18b = 18.sp
    val Size16a = 16.sp
    val Size16b = 16.sp
    val Size14a = 14.sp
    val Size14b = 14.sp
    val Size10a = 10.sp
    val Size10b = 10.sp
    val Size14c = 14.sp
    val Size10c = 10.sp
    val Size14d = 14.sp
}
