package it.jalvatia.android.ui.viewer.shared.action

/**
 * Actions the landing activity sends to the cross-sell page.
 */
sealed interface CrossellFragmentAction {
    data object OnBackPressed : CrossellFragmentAction
}
