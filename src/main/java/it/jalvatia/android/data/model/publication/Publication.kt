package it.jalvatia.android.data.model.publication

import android.os.Build
import android.os.Bundle

/**
 * The pages of a flyer. pageUrls holds the full URL of each page and the pages bundle holds the
 * [PublicationPage] of each page, both keyed by page number ("1" for the first page). ratio is
 * the page width over its height.
 */
data class Publication(
    val baseUrl: String,
    val encryptedPath: String?,
    val pageUrls: Bundle,
    val numberOfPages: Int,
    val ratio: Float
) {
    private val pages = Bundle()

    /**
     * The number of pages of the flyer.
     */
    val size: Int
        get() = numberOfPages

    fun addPages(pagesBundle: Bundle) {
        pages.putAll(pagesBundle)
    }

    /**
     * The page at pageIndex (0-based), so index 0 is page number 1; null when the publication has
     * no such page.
     */
    fun getPage(pageIndex: Int): PublicationPage? {
        val key = (pageIndex + 1).toString()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pages.getParcelable(key, PublicationPage::class.java)
        } else {
            @Suppress("DEPRECATION")
            pages.getParcelable(key) as? PublicationPage
        }
    }
}
