package com.melretec.networking.service.carouselstory

/**
 * Story carousel queries. The app calls none of its queries yet, so it has no members.
 */
interface CarouselStoryServiceDao
