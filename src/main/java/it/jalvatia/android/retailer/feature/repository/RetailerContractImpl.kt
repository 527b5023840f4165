/*
 * Serves retailer look-ups to other features by passing each call straight to the in-memory
 * RetailersRepository it was built with.
 */
package it.jalvatia.android.retailer.feature.repository

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.repository.RetailerContract
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository

/**
 * Answers from the in-memory retailers repository.
 */
class RetailerContractImpl(
    private val repository: RetailersRepository
) : RetailerContract {
    /**
     * Null when the repository has no retailer with this id; nothing is fetched or cached here.
     */
    override fun getRetailerById(id: Int): Retailer? = repository.getRetailerById(id)
}
