/*
 * Holds a list position, a FlyerGib and a retailer id together.
 */
package it.jalvatia.android.ui.search.fragments.productsresults

import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

data class FavoriteDataListener(
    val position: Int,
    val flyerGib: FlyerGib,
    val retailerId: Int,
)
