package it.jalvatia.android.ui.mainscreen.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.HighlightTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * The tabs of the home screen: the highlight tabs first, then the categories of the country
 * (without the highlight one, which the highlight tab shows). The tabs are built once the API
 * engine has started and again whenever the connection changes, so categories that could not be
 * had offline come in when the connection is back.
 */
class HomeViewModel(
    private val categoriesSupplier: () -> List<Category>,
    /**
     * The country of the categories, read when the model was built.
     */
    val countryCode: String?,
    observeEngineStarted: Flow<Boolean>,
    observeNetworkConnection: Flow<Boolean>,
    private val highlightTabs: List<HighlightTab>,
    private val onLineStatusGetter: () -> Boolean,
) : ViewModel() {

    sealed class HomeTab {
        abstract val title: String

        data class Highlight(override val title: String) : HomeTab()

        data class CategoryTab(val category: Category) : HomeTab() {
            override val title: String get() = category.name.orEmpty()
        }
    }

    sealed class StatusView {
        object Loading : StatusView()

        /**
         * Without categories and without a connection: only the connection can bring the tabs.
         */
        object NoConnection : StatusView()

        data class Content(val tabs: List<HomeTab>) : StatusView()
    }

    val statusViewFlow: StateFlow<StatusView> =
        combine(observeEngineStarted, observeNetworkConnection) { engineStarted, _ ->
            if (engineStarted) buildTabs() else StatusView.Loading
        }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, StatusView.Loading)

    private fun buildTabs(): StatusView {
        val categories = categoriesSupplier().filterNot { it.isHighlight }
        if (categories.isEmpty() && !onLineStatusGetter()) {
            return StatusView.NoConnection
        }
        return StatusView.Content(
            highlightTabs.map { HomeTab.Highlight(it.title) } + categories.map { HomeTab.CategoryTab(it) }
        )
    }
}
