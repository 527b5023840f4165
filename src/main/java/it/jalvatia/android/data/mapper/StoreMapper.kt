package it.jalvatia.android.data.mapper

import com.melretec.networking.service.store.response.StoreDTO
import com.melretec.networking.service.storehour.response.StoreHourDTO
import it.jalvatia.android.data.model.StoreHour
import it.jalvatia.android.retailer.contract.model.Store

fun StoreDTO.toStore(): Store = Store(
    id = id,
    retailerId = retailerId,
    name = name,
    address = address,
    city = city,
    zip = zip,
    phone = phone,
    latitude = latitude,
    longitude = longitude,
    distance = distance
)

fun List<StoreDTO>.toStoreList(): List<Store> = map { it.toStore() }

/**
 * close is 1 on the days the store is closed (the backend may send it as a number or as text).
 */
fun StoreHourDTO.toStoreHour(): StoreHour = StoreHour(
    storeId = storeId,
    dow = dow,
    open = open,
    isClosed = close?.toString() == "1"
)
