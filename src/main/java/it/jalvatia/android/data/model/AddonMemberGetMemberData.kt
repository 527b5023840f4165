package it.jalvatia.android.data.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The member-get-member card: its artwork for the host or guest side and the page it opens.
 */
@Parcelize
data class AddonMemberGetMemberData(
    val type: MemberGetMemberType,
    val image: String,
    val url: String
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 42
}
