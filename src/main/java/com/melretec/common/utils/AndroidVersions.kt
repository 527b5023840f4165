package com.melretec.common.utils

import android.os.Build

/**
 * True before Android 10 (Q), which introduced the background location permission.
 */
fun isPreAndroidQ(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

fun supportsNougat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun supportsOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun supportsS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun supportsTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
