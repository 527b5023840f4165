package it.jalvatia.android.data.model.publication

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One page of a flyer with the full URLs of its images: wide is the page's enrichment bundle,
 * low, medium and high the page images the mapper picked for this device (medium being the
 * largest), custom the custom-made image when the page has one. enrichments are the tappable
 * areas of the page, filled in once they are loaded; null until then.
 */
@Parcelize
data class PublicationPage(
    val pageNumber: Int,
    val wide: String,
    val low: String?,
    val medium: String?,
    val high: String?,
    val custom: String?
) : Parcelable {

    @IgnoredOnParcel
    var enrichments: List<Enrichment>? = null

    /**
     * The image shown at normal zoom: the custom image when there is one, else the one sized for
     * the device, else the low-resolution one.
     */
    val standardUrl: String?
        get() = custom ?: high ?: low

    /**
     * The image shown when the page is zoomed past twice its scale: the largest one.
     */
    val resourceUrlZoom: String?
        get() = medium

    /**
     * An animated page: its image is a GIF and is shown as it is, never swapped for the zoom one.
     */
    fun hasGifResource(): Boolean =
        standardUrl?.substringBefore('?')?.endsWith(".gif", ignoreCase = true) == true
}
