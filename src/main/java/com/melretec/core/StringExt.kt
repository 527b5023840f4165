package com.melretec.core

private val UUID_PATTERN =
    Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

/**
 * True when this string is a UUID in its canonical 8-4-4-4-12 hexadecimal form.
 */
fun String.isValidUUID(): Boolean = UUID_PATTERN.matches(this)
