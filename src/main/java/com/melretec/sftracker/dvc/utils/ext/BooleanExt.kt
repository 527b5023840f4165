package com.melretec.sftracker.dvc.utils.ext

/**
 * "1" for true, "0" for false.
 */
fun Boolean.toIntString(): String = if (this) "1" else "0"
