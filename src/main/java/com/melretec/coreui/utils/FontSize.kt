package com.melretec.coreui.utils

import androidx.compose.ui.unit.sp

/**
 * Object containing the expected font size for each type of text in the app.
 */
object FontSize {
    // Headers
    val headline1 = 24.sp
    val headline2 = 20.sp
    val headline3 = 18.sp
    /**
     * Same size as headline3. The subtitle and body pairs below also share sizes, so the sizes in
     * each pair differ only by name.
     */
    val headline4 = 18.sp
    // Body/Description text
    val subtitle1 = 16.sp
    val body1 = 16.sp
    val subtitle2 = 14.sp
    val body2 = 14.sp
    val subtitle3 = 10.sp
    val body3 = 10.sp
    // Button text
    val button = 14.sp
    val smallButton = 10.sp
    val textOnlyButton = 14.sp
}
