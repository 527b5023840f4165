package it.jalvatia.android.ui.common.repositories.coroutines

import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * The carousel of story groups around the current position.
 */
interface CarouselOfStoriesSource {
    suspend fun fetchStoriesForCarousel(): List<IGenericResource>
}
