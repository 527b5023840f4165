package com.melretec.networking.service.assets

import com.melretec.networking.service.assets.response.AssetDTO

interface AssetsServiceDao {
    /**
     * The asset of a retailer with the given name; a failure when there is none.
     */
    suspend fun getRetailerAssets(retailerId: Int, assetName: String): Result<AssetDTO>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class AssetsServiceDaoProxy(
    var dao: AssetsServiceDao
) : AssetsServiceDao {

    override suspend fun getRetailerAssets(retailerId: Int, assetName: String) = dao.getRetailerAssets(retailerId, assetName)
}
