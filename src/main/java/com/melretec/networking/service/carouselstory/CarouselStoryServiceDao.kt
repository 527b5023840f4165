package com.melretec.networking.service.carouselstory

import com.melretec.networking.service.carouselstory.response.CarouselStoryDTO

/**
 * Story carousel queries.
 */
interface CarouselStoryServiceDao {
    /**
     * The story groups of the current country around the given position.
     */
    suspend fun getStoryGroups(latitude: Double, longitude: Double): Result<List<CarouselStoryDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class CarouselStoryServiceDaoProxy(
    var dao: CarouselStoryServiceDao
) : CarouselStoryServiceDao {

    override suspend fun getStoryGroups(latitude: Double, longitude: Double) = dao.getStoryGroups(latitude, longitude)
}
