/*
 * Draws the preferred retailers tab from the view model's two state flows: the banner on top while
 * leaveReviewVisible is true, then a spinner, a message, or the retailers list with a
 * shopping-alerts button, chosen by uiState. The list is a RecyclerView hosted through
 * AndroidView. Its adapter is created once and refilled on every recomposition with rows mapped
 * from the view model's items. Taps in the cells come back through a PreferredRetailerListener
 * object, which forwards navigation to the screen listener and actions to the view model.
 */
package it.jalvatia.android.ui.preferredretailers.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.jalvatia.android.R
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.preferredretailers.Data
import it.jalvatia.android.ui.preferredretailers.PreferredRetailerItem
import it.jalvatia.android.ui.preferredretailers.adapter.PreferredRetailerListener
import it.jalvatia.android.ui.preferredretailers.adapter.PreferredRetailersAdapter
import it.jalvatia.android.ui.preferredretailers.showRemovePreferredRetailerDialog
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdater
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The preferred retailers tab: the leave-review banner when due, then one row per followed
 * retailer with its flyers' covers, its heart and its notification button.
 */
@Composable
fun PreferredRetailersScreen(
    viewModel: PreferredRetailersViewModel,
    listener: PreferredRetailersScreenListener,
) {
    // Each new UiState recomposes the screen, and the flow starts at Loading, so the spinner shows
    // before the first load ends.
    val state by viewModel.uiState.collectAsState()
    val leaveReviewVisible by viewModel.leaveReviewVisible.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        if (leaveReviewVisible) {
            LeaveReviewBanner(viewModel, listener)
        }
        when (val current = state) {
            PreferredRetailersViewModel.UiState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            PreferredRetailersViewModel.UiState.NoConnection -> Message(stringResource(R.string.preferred_retailers_no_connection))
            PreferredRetailersViewModel.UiState.Empty -> Message(stringResource(R.string.preferred_retailers_empty))
            is PreferredRetailersViewModel.UiState.Content -> {
                // weight(1f) gives the list the height left between the banner and the button, so
                // the button stays visible however many rows there are.
                RetailersList(current.items, viewModel, listener, Modifier.weight(1f))
                TextButton(onClick = listener::onShoppingAlertClick, modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.preferred_retailers_shopping_alerts))
                }
            }
        }
    }
}

/**
 * The retailers through the list's cells (PreferredRetailerViewHolder): header with the heart,
 * flyers' covers or the empty state, notification button. The heart asks before removing.
 */
@Composable
private fun RetailersList(
    items: List<PreferredRetailersViewModel.PreferredRetailerItem>,
    viewModel: PreferredRetailersViewModel,
    listener: PreferredRetailersScreenListener,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The remembered adapter's listener would otherwise keep the items from the first composition,
    // but this state always holds the latest list for the notification lookup.
    val currentItems by rememberUpdatedState(items)
    // Built once, so the listener object keeps the context, viewModel and listener of the first
    // composition.
    val adapter = remember {
        PreferredRetailersAdapter(
            object : PreferredRetailerListener {
                override fun onTapFlyer(flyer: Flyer) = listener.onFlyerClick(flyer)

                override fun onTapRetailer(retailer: Retailer) = listener.onRetailerClick(retailer)

                override fun onTapHeartRetailer(retailerId: Int, retailerName: String?) {
                    // The retailer is removed only when the dialog's confirm callback runs.
                    context.showRemovePreferredRetailerDialog(retailerName) { viewModel.removeRetailer(retailerId) }
                }

                override fun onTapNotification(retailerId: Int, isEnabled: Boolean) {
                    // The cell passes only the retailer id, so the matching view model item is
                    // found by id. If none matches, for example because the list changed after the
                    // row was drawn, the tap does nothing.
                    currentItems.firstOrNull { it.retailer.id == retailerId }?.let { viewModel.switchNotification(it, isEnabled) }
                }
            },
            Glide.with(context)
        )
    }
    // factory runs once to build the RecyclerView and attach the remembered adapter. update runs
    // on each recomposition and replaces all rows.
    AndroidView(
        factory = { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it); this.adapter = adapter } },
        update = {
            adapter.updateItems(items.map { item ->
                val notificationIsActive = item.preferredRetailer.isNotificationEnabled
                PreferredRetailerItem(
                    retailer = item.retailer,
                    data = when {
                        // Flyers take precedence over the notification flag: a retailer with any
                        // flyer shows the covers. With none, the empty-state variant follows the
                        // flag; for example, no flyers with notifications on gives
                        // EmptyStateWithNotificationOn.
                        item.flyers.isNotEmpty() -> Data.Content(item.flyers)
                        notificationIsActive -> Data.EmptyStateWithNotificationOn
                        else -> Data.EmptyStateWithNotificationOff
                    },
                    notificationIsActive = notificationIsActive
                )
            })
        },
        modifier = modifier.fillMaxWidth().clipToBounds()
    )
}

/**
 * Two choices, each ending in a different DismissType. Closing dismisses at once, while the
 * positive button leaves the dismissal to the host.
 */
@Composable
private fun LeaveReviewBanner(viewModel: PreferredRetailersViewModel, listener: PreferredRetailersScreenListener) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.leave_review_banner_message))
        Row {
            Button(onClick = {
                listener.onLeaveReview(object : ViewerPreferencesUpdater {
                    // The FEEDBACK dismissal does not run on the click. It runs only when the host
                    // calls update() on this object.
                    override suspend fun update() =
                        viewModel.dismissLeaveReview(LeaveReviewSessionHandler.DismissType.FEEDBACK)
                })
            }) { Text(stringResource(R.string.leave_review_banner_positive)) }
            TextButton(onClick = { viewModel.dismissLeaveReview(LeaveReviewSessionHandler.DismissType.CLOSE) }) {
                Text(stringResource(R.string.leave_review_banner_negative))
            }
        }
    }
}

/**
 * Centres a text in all the space left, for the no-connection and empty states.
 */
@Composable
private fun Message(text: String) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text)
    }
}
