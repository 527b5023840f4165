/*
 * Maps a retailer DTO to a Retailer, copying each field positionally unchanged.
 */
package it.jalvatia.android.data.mapper

import com.melretec.networking.service.retailer.response.RetailerDTO
import it.jalvatia.android.retailer.contract.model.Retailer

fun RetailerDTO.toRetailer(): Retailer = Retailer(id, name, slug, categoryId, website, logoId)
