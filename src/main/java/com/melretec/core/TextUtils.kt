package com.melretec.core

/**
 * Plain text helpers with the behaviour of android.text.TextUtils, usable without the Android
 * framework.
 */
object TextUtils {

    /**
     * True when [text] is null or has length 0.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /**
     * The string form of each of [tokens], in order, with [delimiter] between them.
     */
    @JvmStatic
    fun join(delimiter: CharSequence, tokens: Iterable<*>): String = tokens.joinToString(delimiter)
}
