/*
 * Holds a flat set of sp sizes for Compose; several differently named entries share one value,
 * such as 14.sp.
 */
package com.melretec.coreui.utils

import androidx.compose.ui.unit.sp

object DimensionTokens {
    val size24 = 24.sp
    val size20 = 20.sp
    val size18a = 18.sp
    val size18b = 18.sp
    val size16a = 16.sp
    val size16b = 16.sp
    val size14a = 14.sp
    val size14b = 14.sp
    val size10a = 10.sp
    val size10b = 10.sp
    val size14c = 14.sp
    val size10c = 10.sp
    val size14d = 14.sp
}
