/*
 * Groups stateless UI helpers in one singleton. They show and hide the soft keyboard through the
 * system InputMethodManager, clear focus, validate emails and coordinates, format distances and
 * map an integer code back to a ViewState. Distance text goes through getDistanceString, which
 * uses a fallback label for non-positive values and otherwise calls getDistanceReminder.
 * isValidLatLng rejects nulls before it runs the private range check. No state is kept between
 * calls.
 */
package it.jalvatia.android.utils

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.FloatRange
import androidx.core.util.PatternsCompat

import com.melretec.core.TextUtils

import it.jalvatia.android.R

import java.util.Locale

object ViewHelper {

    /**
     * Hide soft keyboard of an activity
     *
     * @param activity activity which the keyboard is shown onto
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return

        //Get the InputMethodManager
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?

        //Retrieve the view which held the focus
        val currentFocusedView = activity.currentFocus
        // Hiding needs the window token of the focused view, so the call is skipped when no view
        // has focus or the view is not attached to a window.
        if (currentFocusedView != null && currentFocusedView.windowToken != null && inputMethodManager != null) {
            // Hide the keyboard
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    @JvmStatic
    fun isValidEmail(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && PatternsCompat.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

    @JvmStatic
    fun showKeyboard(v: View) {
        val imm = v.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The input is in kilometres. Below 1.0 it is shown as whole metres, so 0.4567 becomes "457"
     * plus the metre label. Otherwise it keeps one decimal of kilometres, so 2.34 becomes "2.3"
     * plus the kilometre label. The default locale picks the decimal separator.
     */
    fun getDistanceReminder(@FloatRange(from = 0.0) distance: Double): String {
        return if (distance < 1.0) {
            String.format(
                Locale.getDefault(), "%.0f %s", distance * 1000,
                DCResources.getString(R.string.label_distance_meter)
            )
        } else {
            String.format(
                Locale.getDefault(), "%.1f %s", distance,
                DCResources.getString(R.string.label_distance_kilometer)
            )
        }
    }

    fun getDistanceString(distance: Double): String {
        // Zero or negative distances show the national indicator label instead of a number.
        return if (distance <= 0.0) DCResources.getString(R.string.default_distance_indicator_national) else getDistanceReminder(
            distance
        )
    }

    /**
     * Codes that match no other entry, including 0, fall back to LOADING.
     */
    fun parseViewState(state: Int): ViewState {
        return when (state) {
            ViewState.EMPTY.state -> ViewState.EMPTY
            ViewState.ERROR.state -> ViewState.ERROR
            ViewState.SHOW_CONTENT.state -> ViewState.SHOW_CONTENT
            else -> ViewState.LOADING
        }
    }

    /**
     * A null or empty set does nothing, null entries are skipped, and only views that currently
     * report hasFocus are cleared.
     */
    fun resetFocus(focusableViews: Set<View?>?) {
        if (!focusableViews.isNullOrEmpty()) {
            for (view in focusableViews) {
                if (view != null && view.hasFocus()) {
                    view.clearFocus()
                }
            }
        }
    }

    /**
     * The limits are inclusive, so a latitude of exactly 90 or -90 and a longitude of exactly 180
     * or -180 are accepted.
     */
    private fun isWithinLatLngBounds(lat: Double, lng: Double): Boolean {
        if (lat < -90) {
            return false
        } else if (lat > 90) {
            return false
        } else if (lng < -180) {
            return false
        } else if (lng > 180) {
            return false
        }
        return true
    }

    @JvmStatic
    fun isValidLatLng(lat: Double?, lng: Double?): Boolean {
        return lat != null && lng != null && (isWithinLatLngBounds(lat, lng))
    }

    /**
     * The numeric state codes are what parseViewState matches against.
     */
    enum class ViewState(val state: Int) {
        LOADING(0), EMPTY(1), ERROR(2), SHOW_CONTENT(3);

    }
}
