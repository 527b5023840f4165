package com.melretec.coreui.tablet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * On a tablet (smallest width 600dp or more) the content keeps a phone-like width, centred on the
 * screen; on a phone it fills the screen.
 */
@Composable
fun TabletBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        Box(
            modifier = if (isTablet) {
                Modifier.widthIn(max = 600.dp).fillMaxHeight()
            } else {
                Modifier.fillMaxSize()
            },
            content = content
        )
    }
}
