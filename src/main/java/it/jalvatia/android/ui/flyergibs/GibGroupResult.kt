package it.jalvatia.android.ui.flyergibs

import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * What was loaded for a group of products (a shopping playlist): the group's id and the items
 * shown for it.
 */
data class GibGroupResult(
    val gibGroupId: Int,
    val resources: List<IGenericResource>
)
