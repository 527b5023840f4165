/*
 * Filters a products list by the text typed in its search field and reports the matches to the
 * actions given in fill. Each text change cancels the pending search and starts a new one in scope
 * that waits 300 ms, so only the text left once typing pauses is searched. Blank text reports a
 * cleared search at once.
 */
package it.jalvatia.android.ui.viewer.productslist.viewholder

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemLandingProductsSearchBinding
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProductsItem
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The search field of a products list: the products whose title holds the text typed are passed
 * to [SearchProductsActions.onProductsFound], shortly after typing stops; an empty field clears
 * the search.
 */
class LandingProductsSearchViewHolder(
    private val binding: ItemLandingProductsSearchBinding,
    private val scope: CoroutineScope,
) : RecyclerView.ViewHolder(binding.root) {

    interface SearchProductsActions {
        fun onProductsFound(products: List<FlyerGib>)
        fun onSearchCleared()
    }

    private var item: LandingProductsItem.Search? = null
    /**
     * Both item and actions start null, so nothing is reported before fill is called.
     */
    private var actions: SearchProductsActions? = null
    private var searchJob: Job? = null

    init {
        // The listener is set once per holder, so a later fill only swaps item and actions.
        binding.landingProductsSearchInput.doAfterTextChanged { text -> search(text?.toString().orEmpty()) }
    }

    fun fill(item: LandingProductsItem.Search, actions: SearchProductsActions) {
        this.item = item
        this.actions = actions
    }

    private fun search(query: String) {
        // Cancelling first also drops a pending search when the field is being cleared.
        searchJob?.cancel()
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            actions?.onSearchCleared()
            return
        }
        searchJob = scope.launch {
            delay(SEARCH_DELAY_MILLIS)
            // The match ignores case and uses the trimmed text, so "pasta" matches a title "Pasta
            // fresca". Products without a title never match.
            val found = item?.products.orEmpty().filter { it.title?.contains(trimmed, ignoreCase = true) == true }
            actions?.onProductsFound(found)
        }
    }

    private companion object {
        const val SEARCH_DELAY_MILLIS = 300L
    }
}
