package com.melretec.coreui

import dev.icerock.moko.resources.ImageResource

/**
 * The moko-resources accessor that moko's Gradle plugin generates for this library, written out
 * for this build: each image points at the drawable of the same name.
 */
object SharedRes {
    object images {
        val close: ImageResource = ImageResource(R.drawable.close)
    }
}
