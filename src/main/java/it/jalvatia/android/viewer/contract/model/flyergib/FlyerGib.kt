package it.jalvatia.android.viewer.contract.model.flyergib

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.data.model.gib.FlyerGibType
import it.jalvatia.android.data.model.gib.FromType
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A product ("gib") of a flyer. gibGroupId is -1 when the gib was not loaded as part of a group.
 */
@Parcelize
data class FlyerGib(
    val gibId: String?,
    val gibGroupId: Int = -1,
    val title: String?,
    val description: String?,
    val settings: FlyerGibSettings?,
    val type: FlyerGibType,
    val publicationUrl: String?,
    val flyerId: Int,
    val fromType: FromType,
    val distance: Double?,
    val parentId: String?,
    val childrenCount: Int,
    /**
     * Whether the gib is saved in the shopping list; set by the lists that show it.
     */
    var favorite: Boolean = false,
    val sharedBrandId: Int? = null
) : IGenericResource {

    /**
     * Gib ids are text, so there is no numeric resource id.
     */
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 15

    /**
     * The gib's flyer, when the opener already has it (a deep link, the web viewer path).
     */
    @IgnoredOnParcel
    var flyer: Flyer? = null

    /**
     * The shopping playlist the gib was tapped in and the category of its shopper profile; null
     * and -1 outside a playlist.
     */
    @IgnoredOnParcel
    var shoppingPlaylistType: ImpressionIdentifier? = null

    @IgnoredOnParcel
    var shoppingPlaylistCategory: Int = -1

    /**
     * The position of the gib in the list or carousel it was tapped in; null when not known.
     */
    @IgnoredOnParcel
    var positionInCollection: Int? = null

    /**
     * The group the gib was loaded with, null when it was not loaded as part of a group.
     */
    val optionalGibGroupIdOrigin: Int?
        get() = gibGroupId.takeIf { it != -1 }

    val id: String?
        get() = gibId

    /**
     * The settings under the name the list screens use.
     */
    val flyerGibSettings: FlyerGibSettings?
        get() = settings

    /**
     * The flyer page the gib is on; page 1 when the backend does not say.
     */
    val flyerPage: Int
        get() = settings?.flyerPage ?: 1

    /**
     * The retailer id named in the gib's settings, or null when there is none or it is not a
     * number.
     */
    val retailerIdWithFallback: Int?
        get() = settings?.retailer?.toIntOrNull()

    /**
     * A sponsored search result.
     */
    val isPremium: Boolean
        get() = fromType.isSponsored()

    val callButton: FlyerGibButtonValue?
        get() = settings?.layout?.callButtonIfExist

    /**
     * CROP is the crop of the flyer page (publicationUrl), STILL_LIFE the cover picture, and DEFAULT
     * the cover when there is one, else the crop.
     */
    fun getImageUrl(imageType: FlyerGibImageType): String? {
        val cover = settings?.gibCover?.let { it.default ?: it.big ?: it.small }
        return when (imageType) {
            FlyerGibImageType.CROP -> publicationUrl
            FlyerGibImageType.STILL_LIFE -> cover
            FlyerGibImageType.DEFAULT -> cover ?: publicationUrl
        }
    }
}
