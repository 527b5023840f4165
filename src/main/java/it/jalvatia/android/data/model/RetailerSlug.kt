package it.jalvatia.android.data.model

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository

/**
 * The loaded retailer whose slug is this string; null for a null slug or when none matches.
 */
fun String?.getRetailerWithSlug(): Retailer? =
    this?.let { slug -> RetailersRepository.get().getRetailers().firstOrNull { it.slug == slug } }
