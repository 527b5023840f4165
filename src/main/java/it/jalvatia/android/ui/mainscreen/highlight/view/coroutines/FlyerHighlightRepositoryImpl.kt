/*
 * Chooses where the home tab's content comes from. With a null highlight category it delegates to
 * the home-by-user repository; otherwise it delegates to the category repository. Both
 * repositories are handed in per instance through the assisted factory.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.google.android.gms.maps.model.LatLng
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.utils.remoteconfig.FlyersHighlightRemoteConfig
import kotlinx.coroutines.flow.Flow

class FlyerHighlightRepositoryImpl @AssistedInject constructor(
    @Assisted private val categoryRepository: CategoryContentRepositoryImpl,
    @Assisted private val newHomeRepository: NewHomeContentRepositoryImpl,
    private val remoteConfig: FlyersHighlightRemoteConfig,
) : FlyerHighlightRepository {

    override fun fetchContent(highlightCategory: Category?, position: LatLng): Flow<List<IGenericResource>> =
        if (highlightCategory == null) {
            newHomeRepository.fetchContent(position)
        } else {
            // The flyer limit is read from remote config at every call, so a changed value applies
            // from the next load.
            categoryRepository.fetchContent(highlightCategory, position, remoteConfig.getRemoteConfig().flyersLimit)
        }

    override fun releaseResources() {
        // Only the category repository is released, because it is the one of the two that has a
        // release step.
        categoryRepository.releaseResources()
    }

    @AssistedFactory
    interface FlyerHighlightRepositoryImplFactory {
        fun create(
            categoryRepository: CategoryContentRepositoryImpl,
            newHomeRepository: NewHomeContentRepositoryImpl,
        ): FlyerHighlightRepositoryImpl
    }
}
