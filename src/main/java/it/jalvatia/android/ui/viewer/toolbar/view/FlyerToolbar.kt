/*
 * Draws the flyer toolbar from a StateFlow of ToolbarState and redraws whenever it emits. Nothing
 * is drawn until the state is Loaded. Once loaded, it shows the retailer name and, below it, a
 * store line chosen by storeInfo. Every tap is passed back through the callbacks, so the caller
 * decides what each tap does.
 */
package it.jalvatia.android.ui.viewer.toolbar.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.jalvatia.android.R
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import kotlinx.coroutines.flow.StateFlow

/**
 * The flyer's retailer (a tap opens its details) and the store bar: the nearest store (a tap
 * opens it) or, without the position permission, the way to fix the position.
 */
@Composable
fun FlyerToolbar(
    toolbarStateFlow: StateFlow<ToolbarState>,
    onRetailerDetailsClick: (Retailer) -> Unit,
    onClickInfoStore: (Store) -> Unit,
    onFixPositionClick: () -> Unit,
) {
    // collectAsState starts from the flow's current value and recomposes this function on each new
    // value.
    val state by toolbarStateFlow.collectAsState()
    // Initial and CrossSellLoading leave through this early return, so the composable emits no UI
    // at all in those states.
    val loaded = state as? ToolbarState.Loaded ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A null retailer name shows as an empty string, and the text can still be tapped.
        Text(
            text = loaded.retailer.name.orEmpty(),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable { onRetailerDetailsClick(loaded.retailer) }
        )
        // The three ToolbarStoreInfo cases are covered one by one, so the store line depends only
        // on storeInfo.
        when (val storeInfo = loaded.storeInfo) {
            is ToolbarStoreInfo.Loaded -> Text(
                text = stringResource(R.string.web_flyer_store_info, storeInfo.store.name.orEmpty(), storeInfo.store.distance),
                modifier = Modifier.clickable { onClickInfoStore(storeInfo.store) }
            )
            // Shown when the app may not read the position, and a tap calls onFixPositionClick
            // with no argument.
            ToolbarStoreInfo.PermissionDenied -> Text(
                text = stringResource(R.string.web_flyer_fix_position),
                modifier = Modifier.clickable(onClick = onFixPositionClick)
            )
            // No store line is drawn, so the column holds only the retailer name.
            ToolbarStoreInfo.Empty -> Unit
        }
    }
}
