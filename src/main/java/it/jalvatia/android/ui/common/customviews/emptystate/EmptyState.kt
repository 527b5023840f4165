package it.jalvatia.android.ui.common.customviews.emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What an [EmptyStateView] shows for one state: artwork, title, message and the button's label
 * (0 for no button), on a light or dark background.
 */
data class EmptyState(
    @DrawableRes val drawableIconId: Int,
    @StringRes val titleId: Int,
    @StringRes val messageId: Int,
    @StringRes val buttonId: Int,
    val theme: EmptyStateHelper.EmptyStateTheme = EmptyStateHelper.EmptyStateTheme.EMPTY_STATE_THEME_LIGHT
)
