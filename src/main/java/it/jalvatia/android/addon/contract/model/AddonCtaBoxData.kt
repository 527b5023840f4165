package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * A call-to-action box leading to a bottom-bar tab (shopping list or preferred retailers). count
 * is how many items the user has there; with 0 the box shows copyValue.emptyMessage.
 */
@Parcelize
data class AddonCtaBoxData(
    val itemType: CtaBoxType,
    val count: Int,
    val copyValue: CtaBoxCopy
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 40
}

/**
 * The texts of a CTA box.
 */
@Parcelize
data class CtaBoxCopy(
    val title: String,
    val button: String,
    val emptyMessage: String,
    val counterMessage: String
) : android.os.Parcelable
