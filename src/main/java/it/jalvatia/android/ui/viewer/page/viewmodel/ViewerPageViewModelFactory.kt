/*
 * Builds ViewerPageViewModel instances from the flows and screenshot callback it holds, so each
 * page's view model gets the viewer's shared streams. The screenshot store and the preference
 * wrapper keep the view model's default values.
 */
package it.jalvatia.android.ui.viewer.page.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import kotlinx.coroutines.flow.Flow

class ViewerPageViewModelFactory(
    private val viewerDataFlow: Flow<Result<ViewerSharedState>>,
    private val listOfFavoriteGibsFlow: Flow<List<String>>,
    private val zoomOnProductFlow: Flow<Pair<String, Int>>,
    private val zoomOnAreaFlow: Flow<Pair<IOverlay, Int>>,
    private val createScreenshotItem: (screenshotFromDevice: Boolean) -> Unit,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only a request for ViewerPageViewModel or one of its supertypes is served; any other
        // class reaches the exception below.
        if (modelClass.isAssignableFrom(ViewerPageViewModel::class.java)) {
            // The cast holds because the check above makes T a supertype of ViewerPageViewModel.
            @Suppress("UNCHECKED_CAST")
            return ViewerPageViewModel(
                viewerDataFlow,
                listOfFavoriteGibsFlow,
                zoomOnProductFlow,
                zoomOnAreaFlow,
                createScreenshotItem,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
