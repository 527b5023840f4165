/*
 * Keeps retailers in one id-to-retailer map. setRetailers replaces it wholesale, lookups and
 * listings read the current map, and reset swaps in an empty one.
 */
package it.jalvatia.android.retailer.feature.repository.data

import it.jalvatia.android.retailer.contract.model.Retailer

internal class RetailersRepositoryImpl : RetailersRepository {

    private var retailersById: HashMap<Int, Retailer> = hashMapOf()

    override fun setRetailers(retailers: HashMap<Int, Retailer>) {
        // Keeps the caller's map object rather than a copy, so later changes to that map show up
        // here.
        this.retailersById = retailers
    }

    override fun getRetailerById(id: Int) = retailersById[id]

    override fun getRetailers(): List<Retailer> {
        return retailersById.values.toList()
    }

    override fun resetRetailers() {
        retailersById = hashMapOf()
    }
}
