/*
 * Shows a search field above a lazy list of retailers, both driven by the search view model. The
 * field shows the query state and writes every change back through onQueryChange, so the text
 * lasts as long as the view model. Each row toggles its retailer, both from the row and from the
 * checkbox. The checkbox only reflects isPreferred from the results, so it flips after the store
 * changes and the results re-emit.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import it.jalvatia.android.R

/**
 * The onboarding's search of all retailers; back returns to the onboarding.
 */
@AndroidEntryPoint
class SearchRetailersActivity : Hilt_SearchRetailersActivity() {

    /**
     * viewModels() resolves through the default factory of the base class, so the view model gets
     * its injected dependencies and is kept across configuration changes.
     */
    private val viewModel: OnBoardingSearchRetailersScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val query by viewModel.query.collectAsStateWithLifecycle()
            val results by viewModel.resultsFlow.collectAsStateWithLifecycle()
            Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                OutlinedTextField(
                    value = query,
                    onValueChange = viewModel::onQueryChange,
                    label = { Text(text = stringResource(id = R.string.onboarding_preferred_retailers_search)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by retailer id, so a flag change updates the matching row in
                    // place. Compose requires these keys to be unique within the list.
                    items(results, key = { it.id }) { retailer ->
                        ListItem(
                            headlineContent = { Text(text = retailer.name) },
                            trailingContent = {
                                Checkbox(checked = retailer.isPreferred, onCheckedChange = { viewModel.onRetailerClick(retailer) })
                            },
                            modifier = Modifier.clickable { viewModel.onRetailerClick(retailer) }
                        )
                    }
                }
            }
        }
    }

    /**
     * The back arrow of the action bar closes the search.
     */
    override fun onBackPressedExitImmediately(): Boolean = true

    companion object {
        /**
         * Builds an explicit intent with no extras, since onCreate reads none.
         */
        fun newIntent(context: Context): Intent = Intent(context, SearchRetailersActivity::class.java)
    }
}
