package com.melretec.networking.service.carouselstory.response

import com.google.gson.annotations.SerializedName

/**
 * One element of the story groups answer.
 */
data class CarouselStoryWrapper(
    @SerializedName("StoryGroup") val storyGroup: CarouselStoryDTO
)
