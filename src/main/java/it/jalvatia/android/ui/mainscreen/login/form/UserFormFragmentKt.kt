package it.jalvatia.android.ui.mainscreen.login.form

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import it.jalvatia.android.ui.common.customviews.edittext.PlacesAutoCompleteTextView
import it.jalvatia.android.utils.ViewHelper

/**
 * Any unrecognised value falls back to OTHER, so this never fails.
 */
fun genderFromValue(value: String) = when (value) {
    Gender.FEMALE.value -> Gender.FEMALE
    Gender.MALE.value -> Gender.MALE
    Gender.OTHER.value -> Gender.OTHER
    else -> Gender.OTHER
}

/**
 * Handles a touch event: if the autocomplete view has focus its first item is selected,
 * then focus is reset on the given views and the keyboard is hidden.
 *
 * @param autocompleteCity The PlacesAutoCompleteTextView whose first item is selected when focused.
 * @param focusableViews The set of views to reset focus on.
 * @param activity The current Activity to access the keyboard.
 * @param view The view that triggered the touch event.
 * @param event The MotionEvent that triggered the touch event.
 * @return Always returns false to indicate the event should not be consumed.
 */
private fun handleAutocompleteTouch(
    autocompleteCity: PlacesAutoCompleteTextView,
    focusableViews: Set<View>,
    activity: Activity,
    view: View,
    event: MotionEvent
): Boolean {
    // Commit the first suggestion if the city field is focused
    if (autocompleteCity.hasFocus()) {
        // Must run before focus is reset below, or hasFocus would already be false and the
        // suggestion would not be committed.
        autocompleteCity.selectFirstAutoCompleteItem()
    }

    // Reset focus and hide keyboard
    ViewHelper.resetFocus(focusableViews)
    // The event's action is never checked, so every touch action delivered here resets focus and
    // hides the keyboard, not only taps.
    ViewHelper.hideKeyboard(activity)

    // Return false so the touch event is not consumed
    return false
}

/**
 * Sets up touch-to-dismiss logic for the provided view. When the view is touched,
 * this function resets focus on the provided focusable views and hides the keyboard.
 * Additionally, it selects the first autocomplete item if the autocomplete view has focus.
 *
 * @param view The view on which the touch events are listened to.
 * @param activity The current Activity to access the keyboard.
 * @param focusableViews The set of views to reset focus on.
 * @param autocompleteCity The PlacesAutoCompleteTextView to handle autocomplete logic.
 */
@SuppressLint("ClickableViewAccessibility")
fun setupTouchToDismiss(
    view: View,
    activity: Activity,
    focusableViews: Set<View>,
    autocompleteCity: PlacesAutoCompleteTextView
): Unit = view.setOnTouchListener { v, event ->
    handleAutocompleteTouch(autocompleteCity, focusableViews, activity, v, event)
}
