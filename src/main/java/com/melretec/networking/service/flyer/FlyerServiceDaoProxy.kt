/*
 * Forwards each of the fourteen flyer queries to the held FlyerServiceDao, with the same arguments
 * in the same order, and returns its Result untouched. dao is read once when a call starts, so a
 * call already suspended inside the old implementation finishes there even if dao is swapped
 * meanwhile.
 */
package com.melretec.networking.service.flyer

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class FlyerServiceDaoProxy(
    var dao: FlyerServiceDao
) : FlyerServiceDao {

    /**
     * The expression body takes its return type from dao's method, so the signature stays what the
     * interface declares.
     */
    override suspend fun getFlyer(flyerId: Int) = dao.getFlyer(flyerId)

    override suspend fun getFlyerByUrl(url: String) = dao.getFlyerByUrl(url)

    /**
     * latitude and longitude are both Double, so passing them in the wrong order here would
     * compile without complaint. Keep the interface's order.
     */
    override suspend fun getFlyerCrossell(flyerId: Int, latitude: Double, longitude: Double, limit: Int) =
        dao.getFlyerCrossell(flyerId, latitude, longitude, limit)

    /**
     * limit comes before muid, as in the interface.
     */
    override suspend fun getFlyerCrossellByMuid(flyerId: Int, latitude: Double, longitude: Double, limit: Int, muid: String) =
        dao.getFlyerCrossellByMuid(flyerId, latitude, longitude, limit, muid)

    /**
     * Has the same arguments as getFlyerCrossellByMuid but calls a different dao method.
     */
    override suspend fun getFlyerCrossellByMuidAndAllCategories(
        flyerId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int,
        muid: String
    ) = dao.getFlyerCrossellByMuidAndAllCategories(flyerId, latitude, longitude, limit, muid)

    override suspend fun getFlyersEasyBuy(retailerId: Int, latitude: Double, longitude: Double) =
        dao.getFlyersEasyBuy(retailerId, latitude, longitude)

    override suspend fun getFlyersForCategory(categoryId: Int, latitude: Double, longitude: Double, limit: Int) =
        dao.getFlyersForCategory(categoryId, latitude, longitude, limit)

    /**
     * A null limit reaches dao as null. muid precedes limit here, unlike in the crossell methods.
     */
    override suspend fun getFlyersForCategoryByMuid(categoryId: Int, latitude: Double, longitude: Double, muid: String, limit: Int?) =
        dao.getFlyersForCategoryByMuid(categoryId, latitude, longitude, muid, limit)

    override suspend fun getFlyersForGibGroup(gibGroupId: Int, latitude: Double, longitude: Double) =
        dao.getFlyersForGibGroup(gibGroupId, latitude, longitude)

    override suspend fun getFlyersForRetailer(retailerId: Int, latitude: Double, longitude: Double, limit: Int) =
        dao.getFlyersForRetailer(retailerId, latitude, longitude, limit)

    /**
     * retailerId and storeId are both Int, so their order matters just as much as the
     * coordinates'.
     */
    override suspend fun getFlyersForStore(retailerId: Int, storeId: Int, latitude: Double, longitude: Double, limit: Int) =
        dao.getFlyersForStore(retailerId, storeId, latitude, longitude, limit)

    /**
     * sectionId and limit are both Int, with the coordinates between them.
     */
    override suspend fun getSectionFlyersByResourceAndUser(
        userId: String,
        sectionId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ) = dao.getSectionFlyersByResourceAndUser(userId, sectionId, latitude, longitude, limit)

    override suspend fun getSponsoredFlyerBySharedCategoryID(sharedCategoryId: Int, latitude: Double, longitude: Double) =
        dao.getSponsoredFlyerBySharedCategoryID(sharedCategoryId, latitude, longitude)

    /**
     * No limit is passed, matching the interface.
     */
    override suspend fun getUnlimitedFlyersForCategory(categoryId: Int, latitude: Double, longitude: Double) =
        dao.getUnlimitedFlyersForCategory(categoryId, latitude, longitude)
}
