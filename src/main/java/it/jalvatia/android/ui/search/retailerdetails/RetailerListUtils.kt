/*
 * Assembles and patches the item list for the retailer details screen. createRetailerList fixes
 * the order: hero image, site button, flyer items or an empty-state placeholder, then the
 * card-plus button. updateCardplusButtonIfNeeded replaces that button in the same mutable list and
 * returns it.
 */
package it.jalvatia.android.ui.search.retailerdetails

import it.jalvatia.android.addon.contract.model.AssetHeroImage
import it.jalvatia.android.addon.contract.model.EmptyStateInsideList
import it.jalvatia.android.addon.contract.model.RetailerCardplusButton
import it.jalvatia.android.addon.contract.model.RetailerSiteButton
import it.jalvatia.android.data.model.interfaces.IGenericResource

internal fun createRetailerList(
    addon: AssetHeroImage?,
    retailerSiteButton: RetailerSiteButton?,
    flyergibItems: List<IGenericResource>?,
    retailerCardplusButtonAddon: RetailerCardplusButton?
): MutableList<IGenericResource> {
    val list: MutableList<IGenericResource> = mutableListOf()
    // A hero image without a click URL is left out entirely.
    if (addon != null && !addon.urlOnClick.isNullOrEmpty()) {
        list.add(addon)
    }
    if (retailerSiteButton != null) {
        list.add(retailerSiteButton)
    }

    if (flyergibItems.isNullOrEmpty()) {
        //to show EmptyStateInsideList view
        list.add(EmptyStateInsideList())
    } else {
        list.addAll(flyergibItems)
    }

    if (retailerCardplusButtonAddon != null) {
        list.add(retailerCardplusButtonAddon)
    }

    return list
}

internal fun MutableList<IGenericResource>.updateCardplusButtonIfNeeded(updatedCardplusButtonAddon: RetailerCardplusButton?): List<IGenericResource> {
    // Only the first card-plus button is checked. Example: with a button of id 5 present, an
    // update with id 5 returns the list untouched, id 7 removes the old one and appends the new
    // one at the end, and null just removes it.
    this.filterIsInstance<RetailerCardplusButton>().firstOrNull()?.apply {
        // same button already in the list: nothing to update
        if (updatedCardplusButtonAddon != null && resourceId == updatedCardplusButtonAddon.resourceId) {
            return this@updateCardplusButtonIfNeeded
        }
        this@updateCardplusButtonIfNeeded.remove(this)
    }
    if (updatedCardplusButtonAddon != null) {
        this.add(updatedCardplusButtonAddon)
    }

    return this
}
