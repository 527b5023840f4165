/*
 * Declares the flyer lookups as suspend functions, each returning a Result that holds either one
 * FlyerDTO or a list of them. FlyerServiceDaoProxy implements this interface by forwarding to
 * whichever implementation it currently holds.
 */
package com.melretec.networking.service.flyer

import com.melretec.networking.service.flyer.response.FlyerDTO

/**
 * Flyer queries of the current country. Every call returns a failure instead of throwing.
 */
interface FlyerServiceDao {

    suspend fun getFlyer(flyerId: Int): Result<FlyerDTO>

    suspend fun getFlyerByUrl(url: String): Result<FlyerDTO>

    /**
     * The position is passed as two Doubles, latitude first, here and in every later method that
     * takes one. Swapping them would still compile.
     */
    suspend fun getFlyerCrossell(flyerId: Int, latitude: Double, longitude: Double, limit: Int): Result<List<FlyerDTO>>

    /**
     * Takes the same parameters as getFlyerCrossell, plus muid in last place.
     */
    suspend fun getFlyerCrossellByMuid(
        flyerId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int,
        muid: String
    ): Result<List<FlyerDTO>>

    /**
     * Has exactly the parameter list and order of getFlyerCrossellByMuid, so a call site can
     * switch between the two without touching its arguments.
     */
    suspend fun getFlyerCrossellByMuidAndAllCategories(
        flyerId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int,
        muid: String
    ): Result<List<FlyerDTO>>

    suspend fun getFlyersEasyBuy(retailerId: Int, latitude: Double, longitude: Double): Result<List<FlyerDTO>>

    suspend fun getFlyersForCategory(categoryId: Int, latitude: Double, longitude: Double, limit: Int): Result<List<FlyerDTO>>

    /**
     * Unlike the crossell methods, muid comes before limit here, and limit is nullable.
     */
    suspend fun getFlyersForCategoryByMuid(
        categoryId: Int,
        latitude: Double,
        longitude: Double,
        muid: String,
        limit: Int?
    ): Result<List<FlyerDTO>>

    suspend fun getFlyersForGibGroup(gibGroupId: Int, latitude: Double, longitude: Double): Result<List<FlyerDTO>>

    suspend fun getFlyersForRetailer(retailerId: Int, latitude: Double, longitude: Double, limit: Int): Result<List<FlyerDTO>>

    /**
     * retailerId and storeId are adjacent Ints, so named arguments guard against swapping them.
     */
    suspend fun getFlyersForStore(
        retailerId: Int,
        storeId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ): Result<List<FlyerDTO>>

    /**
     * userId is a String and comes first, ahead of sectionId.
     */
    suspend fun getSectionFlyersByResourceAndUser(
        userId: String,
        sectionId: Int,
        latitude: Double,
        longitude: Double,
        limit: Int
    ): Result<List<FlyerDTO>>

    suspend fun getSponsoredFlyerBySharedCategoryID(
        sharedCategoryId: Int,
        latitude: Double,
        longitude: Double
    ): Result<List<FlyerDTO>>

    /**
     * Unlike getFlyersForCategory, this takes no limit.
     */
    suspend fun getUnlimitedFlyersForCategory(categoryId: Int, latitude: Double, longitude: Double): Result<List<FlyerDTO>>
}
