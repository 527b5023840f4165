package it.jalvatia.android.retailer.contract.repository

import it.jalvatia.android.retailer.feature.repository.data.RetailerProvider

/**
 * What the retailer feature offers other features: retailer look-up by id.
 */
interface RetailerContract : RetailerProvider
