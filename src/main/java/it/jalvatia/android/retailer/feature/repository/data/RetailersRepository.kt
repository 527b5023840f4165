/*
 * Declares a store of retailers keyed by id. The companion provider's create() builds the
 * in-memory RetailersRepositoryImpl.
 */
package it.jalvatia.android.retailer.feature.repository.data

import com.melretec.common.utils.Provider
import it.jalvatia.android.retailer.contract.model.Retailer

interface RetailersRepository: RetailerProvider {
    fun setRetailers(retailers: HashMap<Int, Retailer>)
    fun getRetailers(): List<Retailer>
    fun resetRetailers()

    companion object : Provider<RetailersRepository>() {
        override fun create(): RetailersRepository = RetailersRepositoryImpl()
    }
}
