/*
 * Lets a ViewModelProvider build ViewerFragmentSharedViewModel with the viewer event flow given
 * here, while the shopping-list use case keeps its default.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.jalvatia.android.ui.viewer.shared.action.ViewerAction
import kotlinx.coroutines.flow.Flow

class ViewerFragmentSharedViewModelFactory(
    private val viewerEvents: Flow<ViewerAction>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes for a requested supertype such as ViewModel itself, and any other
        // class throws.
        if (modelClass.isAssignableFrom(ViewerFragmentSharedViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewerFragmentSharedViewModel(viewerEvents) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
