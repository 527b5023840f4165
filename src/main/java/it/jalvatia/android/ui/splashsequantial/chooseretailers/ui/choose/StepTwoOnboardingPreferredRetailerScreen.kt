/*
 * Lays out the step-two explanation: a title and a message from string resources, centred and
 * stacked in the middle of the screen.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.jalvatia.android.R

/**
 * Step two: why the app asks for the notification permission (the system dialog shows over it).
 */
@Composable
fun StepTwoOnboardingPreferredRetailerScreen() {
    // Fills the screen inside 24dp of padding; Arrangement.Center keeps the texts vertically
    // centred whatever their length.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // textAlign centres each wrapped line, while the column only centres the block as a whole.
        Text(
            text = stringResource(id = R.string.onboarding_preferred_retailers_step_two_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
        // 16dp of top padding separates the message from the title.
        Text(
            text = stringResource(id = R.string.onboarding_preferred_retailers_step_two_message),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}
