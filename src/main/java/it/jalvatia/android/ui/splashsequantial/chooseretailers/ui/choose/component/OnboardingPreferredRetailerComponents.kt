/*
 * Shared onboarding building blocks: a close row, a full-width next button and a translucent
 * loading veil, each taking its action or modifier from the caller.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.jalvatia.android.R

/**
 * The close button of the onboarding.
 */
@Composable
fun OnboardingPreferredRetailerTopBarView(onCloseClick: () -> Unit) {
    // Arrangement.End pushes the close button to the trailing edge, which is the right in
    // left-to-right layouts.
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
        TextButton(onClick = onCloseClick) {
            Text(text = stringResource(id = R.string.onboarding_preferred_retailers_close))
        }
    }
}

/**
 * While enableButton is false the button ignores taps, so onNextClick is not called.
 */
@Composable
fun OnboardingPreferredRetailerBottomBarView(text: String, enableButton: Boolean, onNextClick: () -> Unit) {
    Button(
        onClick = onNextClick,
        enabled = enableButton,
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    ) {
        Text(text = text)
    }
}

/**
 * A veil with a spinner over the screen while an answer is pending.
 */
@Composable
fun OnboardingPreferredRetailerLoadingView(modifier: Modifier = Modifier) {
    // 0x66000000 is ARGB black at alpha 0x66, about 40% opaque. The veil is only as large as the
    // caller's modifier makes it; for example, fillMaxSize makes it cover the screen.
    Box(modifier = modifier.background(Color(0x66000000)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
