/*
 * A StreamerTree whose getTag always returns the tag given at construction.
 */
package com.melmerio.logstreamer

import android.content.Context

class StreammerTreeFixTag(context: Context, private val fixTag: String) : StreamerTree(context) {

    override fun getTag(): String {
        return fixTag
    }

}
