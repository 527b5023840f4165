package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * A page of a domination carousel: its image (of the given image type), and a button with its
 * label, colours and the deep link it opens.
 */
@Parcelize
data class PageDomination(
    val image: String,
    val type: String,
    val buttonCta: String?,
    val buttonLabelColor: String?,
    val buttonBgColor: String?,
    val buttonActionDL: String
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 44
}
