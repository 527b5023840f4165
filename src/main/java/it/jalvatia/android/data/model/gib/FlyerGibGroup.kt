package it.jalvatia.android.data.model.gib

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A group of products (a shopping playlist) shown as a banner or as a carousel of products.
 * groupTitle is the title shown on a banner, title the one shown over a carousel.
 */
@Parcelize
data class FlyerGibGroup(
    val id: Int,
    val title: String?,
    val groupTitle: String?,
    val headerImageUrl: String? = null,
    val tabletHeaderImageUrl: String? = null,
    val flyerGibExtras: FlyerGibExtras? = null
) : Parcelable {

    /**
     * The header image for the device, falling back to the phone one on tablets; "" when there is
     * none.
     */
    fun getGroupHeaderImageUrl(isTablet: Boolean): String =
        (if (isTablet) tabletHeaderImageUrl ?: headerImageUrl else headerImageUrl).orEmpty()
}

/**
 * How a playlist carousel is dressed: its logo, subtitle and colours (as "#RRGGBB" strings).
 */
@Parcelize
data class FlyerGibExtras(
    val shoppingPlaylistLogo: String? = null,
    val backgroundColor: String? = null,
    val subtitle: String? = null,
    val titlesColor: String? = null
) : Parcelable
