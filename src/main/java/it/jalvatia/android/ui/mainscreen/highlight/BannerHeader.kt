package it.jalvatia.android.ui.mainscreen.highlight

/**
 * Object that save some low specific module data
 */
object BannerHeader {
    /**
     * boolean flag to keep track of if the header have been closed
     */
    var bannerIsClosed : Boolean = false

    /**
     * Last saved location mode state
     */
    var lastHeaderLocationMode : HeaderLocationMode = HeaderLocationMode.HIDDEN
}
