package com.melretec.networking.service.addon

import com.melretec.networking.service.addon.response.AddonDTO

interface AddonServiceDao {

    suspend fun getAddonsForCategory(categoryId: Int): Result<List<AddonDTO>>

    /**
     * The addons shown in categories that have none of their own.
     */
    suspend fun getAddonsForGenericCategory(): Result<List<AddonDTO>>

    suspend fun getAddonsByUser(muid: String): Result<List<AddonDTO>>

    /**
     * The addons of a retailer's page (its shopping playlists, ...).
     */
    suspend fun getAddonsForRetailer(retailerId: Int): Result<List<AddonDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class AddonServiceDaoProxy(
    var dao: AddonServiceDao
) : AddonServiceDao {

    override suspend fun getAddonsForCategory(categoryId: Int) = dao.getAddonsForCategory(categoryId)

    override suspend fun getAddonsForGenericCategory() = dao.getAddonsForGenericCategory()

    override suspend fun getAddonsByUser(muid: String) = dao.getAddonsByUser(muid)

    override suspend fun getAddonsForRetailer(retailerId: Int) = dao.getAddonsForRetailer(retailerId)
}
