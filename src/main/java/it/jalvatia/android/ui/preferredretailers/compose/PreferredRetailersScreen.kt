package it.jalvatia.android.ui.preferredretailers.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.jalvatia.android.R
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdater

/**
 * The preferred retailers tab: the leave-review banner when due, then one block per followed
 * retailer with its flyers and its notification switch.
 */
@Composable
fun PreferredRetailersScreen(
    viewModel: PreferredRetailersViewModel,
    listener: PreferredRetailersScreenListener,
) {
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
            is PreferredRetailersViewModel.UiState.Content -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(current.items) { item -> RetailerBlock(item, viewModel, listener) }
                item {
                    TextButton(onClick = listener::onShoppingAlertClick, modifier = Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.preferred_retailers_shopping_alerts))
                    }
                }
            }
        }
    }
}

@Composable
private fun RetailerBlock(
    item: PreferredRetailersViewModel.PreferredRetailerItem,
    viewModel: PreferredRetailersViewModel,
    listener: PreferredRetailersScreenListener,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = item.retailer.name.orEmpty(),
                modifier = Modifier.weight(1f).clickable { listener.onRetailerClick(item.retailer) }
            )
            Switch(
                checked = item.preferredRetailer.isNotificationEnabled,
                onCheckedChange = { viewModel.switchNotification(item, it) }
            )
        }
        if (item.flyers.isEmpty()) {
            Text(stringResource(R.string.preferred_retailers_no_flyers))
        } else {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(item.flyers) { flyer ->
                    Text(text = flyer.title, modifier = Modifier.clickable { listener.onFlyerClick(flyer) }.padding(8.dp))
                }
            }
        }
    }
}

@Composable
private fun LeaveReviewBanner(viewModel: PreferredRetailersViewModel, listener: PreferredRetailersScreenListener) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.leave_review_banner_message))
        Row {
            Button(onClick = {
                listener.onLeaveReview(object : ViewerPreferencesUpdater {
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

@Composable
private fun Message(text: String) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text)
    }
}
