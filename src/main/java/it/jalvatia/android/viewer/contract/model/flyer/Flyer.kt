package it.jalvatia.android.viewer.contract.model.flyer

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.flyer.FlyerTypes
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.DCApiHelper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A flyer as the app shows it. isXl can be switched off on a copy (see FlyerExt
 * convertFlyerXLInFlyerIfNeeded) while requestedXl keeps what the backend asked for. The source
 * identifier is set by the list the flyer was tapped in and is not parcelled.
 */
@Parcelize
class Flyer(
    val id: Int,
    val retailerId: Int,
    val title: String,
    val startDate: Date,
    val endDate: Date,
    val publicationDate: Date? = null,
    val publicationUrl: String? = null,
    val type: String,
    val weight: Int = 0,
    val isPremium: Int = 0,
    val isVisible: Int = 0,
    var isXl: Boolean = false,
    val requestedXl: Boolean = isXl,
    val isActive: Int = 0,
    val distance: Double = 0.0,
    val settings: FlyerSettings? = null,
    val flyerSectionCarouselId: Int = 0
) : IGenericResource {

    @IgnoredOnParcel
    var sourceIdentifier: ImpressionIdentifier? = null

    /**
     * The cover drawn by the XL custom cell; null when the flyer has none.
     */
    val customCoverUrl: String?
        get() = settings?.customCoverUrl

    /**
     * Click-out flyers open a web page and have nothing to share.
     */
    override fun isShareable(): Boolean = type != FlyerTypes.ClickOut.type

    /**
     * The link that opens the flyer on page 1; null for a click-out flyer.
     */
    override fun getShareLink(): String? = DCApiHelper.getShareEndpointForFlyer(this)

    override fun getResourceId(): Int = id

    /**
     * 35 easy-buy, 24 XL with a custom cover, 22 XL, 13 every other flyer.
     */
    override fun getResourceType(): Int = when {
        type == FlyerTypes.EasyBuy.type -> 35
        isXl && customCoverUrl != null -> 24
        isXl -> 22
        else -> 13
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Flyer) return false
        return id == other.id && isXl == other.isXl && flyerSectionCarouselId == other.flyerSectionCarouselId
    }

    override fun hashCode(): Int = 31 * (31 * id + isXl.hashCode()) + flyerSectionCarouselId

    override fun toString(): String = "Flyer(id=$id, retailerId=$retailerId, title=$title, type=$type, isXl=$isXl)"
}
