/*
 * Shows step one of the onboarding: a composable collects the step-one view model's UI state and,
 * depending on that state, shows a spinner or a three-column grid of retailer cards. Taps on a
 * card go to the view model's onRetailerClick, while the search button is passed up as a
 * navigation request. The stateless StepOneContent is shared with the preview.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import it.jalvatia.android.R
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingPreferredRetailerNavigation
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer

/**
 * Step one: the default retailers in a grid; a tap adds one to the preferred retailers or removes
 * it. "Search" opens the search of all retailers.
 */
@Composable
fun StepOneOnboardingPreferredRetailerScreen(
    model: StepOneOnboardingPreferredRetailerScreenViewModel = viewModel(),
    onNavigateTo: (OnboardingPreferredRetailerNavigation) -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so a
    // hidden screen does not recompose on updates.
    val uiState by model.uiStateFlow.collectAsStateWithLifecycle()
    // Binding state lets the Success branch smart-cast and read retailers.
    when (val state = uiState) {
        // Loading fills the screen with a centred spinner and shows no search button.
        StepOneOnboardingPreferredRetailerScreenViewModel.UiState.Loading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator() }
        is StepOneOnboardingPreferredRetailerScreenViewModel.UiState.Success -> StepOneContent(
            retailers = state.retailers,
            onRetailerClick = model::onRetailerClick,
            onSearchClick = { onNavigateTo(OnboardingPreferredRetailerNavigation.NavigateToSearchRetailers) }
        )
        // Error shows the same layout with an empty grid: taps do nothing, but search still works,
        // so the user can still reach retailers.
        StepOneOnboardingPreferredRetailerScreenViewModel.UiState.Error -> StepOneContent(
            retailers = emptyList(),
            onRetailerClick = {},
            onSearchClick = { onNavigateTo(OnboardingPreferredRetailerNavigation.NavigateToSearchRetailers) }
        )
    }
}

/**
 * Stateless: all data and callbacks come from the caller, which lets the preview use it without a
 * view model.
 */
@Composable
private fun StepOneContent(
    retailers: List<OnboardingRetailer>,
    onRetailerClick: (OnboardingRetailer) -> Unit,
    onSearchClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(id = R.string.onboarding_preferred_retailers_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(id = R.string.onboarding_preferred_retailers_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
        )
        // align is available because the receiver is ColumnScope; it centres the button across the
        // column.
        TextButton(onClick = onSearchClick, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(text = stringResource(id = R.string.onboarding_preferred_retailers_search))
        }
        // Fixed(3) gives three equal columns whatever the width, so seven retailers make rows of
        // 3, 3 and 1.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(vertical = 8.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            // Keying by id keeps each cell's composition with its retailer when the list changes;
            // Compose requires the keys within one list to be distinct.
            items(retailers, key = { it.id }) { retailer ->
                RetailerCell(retailer = retailer, onClick = { onRetailerClick(retailer) })
            }
        }
    }
}

@Composable
private fun RetailerCell(retailer: OnboardingRetailer, onClick: () -> Unit) {
    // A preferred retailer gets a 3dp border in the opaque 0xFFD32F2F colour and the others get a
    // 1dp light gray one, so toggling a retailer shows only as a border change.
    OutlinedCard(
        border = BorderStroke(if (retailer.isPreferred) 3.dp else 1.dp, if (retailer.isPreferred) Color(0xFFD32F2F) else Color.LightGray),
        modifier = Modifier.padding(4.dp).height(80.dp).clickable(onClick = onClick)
    ) {
        // The name is centred in a box that fills the 80dp card, less 4dp of padding.
        Box(modifier = Modifier.fillMaxSize().padding(4.dp), contentAlignment = Alignment.Center) {
            Text(text = retailer.name, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Step one with a fixed list, for the previews.
 */
@Preview(showBackground = true)
@Composable
fun StepOneOnboardingPreferredRetailerScreenSuccessPreview() {
    // Retailer one is preferred, so the preview shows both border styles.
    StepOneContent(
        retailers = listOf(
            OnboardingRetailer(1, "Retailer one", "retailer-one", null, isPreferred = true),
            OnboardingRetailer(2, "Retailer two", "retailer-two", null),
            OnboardingRetailer(3, "Retailer three", "retailer-three", null)
        ),
        onRetailerClick = {},
        onSearchClick = {}
    )
}
