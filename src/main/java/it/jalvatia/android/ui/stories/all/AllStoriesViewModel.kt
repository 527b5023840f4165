/*
 * Fetches the stories carousel on each load() call, on the injected dispatcher, and publishes its
 * story groups as a nullable StateFlow that AllStoriesActivity collects. A separate SharedFlow
 * carries one-off actions such as a volume change, emitted by changeVolume().
 */
package it.jalvatia.android.ui.stories.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.location.position.PositionCore
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalvatia.android.addon.contract.model.CarouselOfStoryGroupsData
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCardRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The story groups of the stories carousel, shown one per page, and the actions the pages react
 * to (the volume change).
 */
@HiltViewModel
class AllStoriesViewModel @Inject constructor(
    private val carouselCardRepository: CarouselCardRepositoryImpl,
    private val positionCore: PositionCore,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class ActionView {
        data class ChangeVolume(val volume: Float) : ActionView()
    }

    private val storyGroupsFlow = MutableStateFlow<List<StoryGroup>?>(null)
    /**
     * Null while loading; empty when there are no stories or the request failed.
     */
    val storyGroups: StateFlow<List<StoryGroup>?> = storyGroupsFlow

    /**
     * No replay: an action sent while nothing collects is dropped, and the one-slot buffer lets
     * tryEmit succeed without suspending while a collector is one step behind.
     */
    private val actionFlow = MutableSharedFlow<ActionView>(extraBufferCapacity = 1)
    val actionViewFlow: SharedFlow<ActionView> = actionFlow

    fun load() {
        viewModelScope.launch {
            // Any failure is logged and becomes an empty list. Only CarouselOfStoryGroupsData
            // items count, their groups joined in order: two such items with 2 and 3 groups give 5
            // pages.
            storyGroupsFlow.value = runCatching {
                withContext(dispatcher) { carouselCardRepository.fetchStoriesCarousel() }
            }.onFailure { Timber.e(it) }
                .getOrDefault(emptyList())
                .filterIsInstance<CarouselOfStoryGroupsData>()
                .flatMap { it.listOfStoryGroups }
        }
    }

    fun changeVolume(volume: Float) {
        // tryEmit returns false and the action is lost when a collector hasn't yet taken the
        // buffered one.
        actionFlow.tryEmit(ActionView.ChangeVolume(volume))
    }
}
