package com.melmerio.engage

/**
 * A display size in pixels, filled by ScreenUtils.getScreenSize.
 */
internal class ScreenSize {
    var width: Int = 0
    var height: Int = 0
}
