/*
 * Builds the fixed set of empty-state descriptions and exposes them as an array. Each description
 * is an artwork, a title, a message, a button text and, for the flyer-viewer variants, a dark
 * theme. Each make* function returns a new EmptyState, and defaultStates calls every one of them
 * once when the object is first used. initEmptyStateArray hands that list out as an array, and
 * EmptyStateType numbers the same seven states in the same order as defaultStates.
 */
package it.jalvatia.android.ui.common.customviews.emptystate

import it.jalvatia.android.R

object EmptyStateHelper {

    /**
     * Order matters: position i holds the state whose EmptyStateType value is i, from 0 (no
     * content) through 6 (expired flyer), so reordering either list breaks the match.
     */
    private val defaultStates: ArrayList<EmptyState> = arrayListOf(
        makeDefaultNoContentState(),
        makeDefaultDisconnectedState(),
        makeDefaultApiErrorState(),
        makeDefaultViewerApiErrorState(),
        makeDefaultViewerDisconnectedState(),
        makeDefaultFlyerExpiredFromPushState(),
        makeDefaultFlyerExpiredState(),
    )


    @JvmStatic
    fun initEmptyStateArray(): Array<EmptyState> {
        // toTypedArray builds a new array on each call, but the EmptyState elements in it are the
        // same instances held by defaultStates.
        return defaultStates.toTypedArray()
    }

    //Default Empty States
    fun makeDefaultNoContentState(): EmptyState {
        return EmptyState(
            R.drawable.artwork_emptystate_flyers,
            R.string.empty_state_no_content_title,
            R.string.empty_state_no_content_message,
            R.string.empty_state_button
        )
    }

    fun makeDefaultDisconnectedState(): EmptyState {
        return EmptyState(
            R.drawable.artwork_connection_error,
            R.string.empty_state_disconnected_title,
            R.string.empty_state_disconnected_message,
            R.string.empty_state_button
        )
    }

    fun makeDefaultApiErrorState(): EmptyState {
        return EmptyState(
            R.drawable.artwork_error,
            R.string.empty_state_api_error_title,
            R.string.empty_state_api_error_message,
            R.string.empty_state_button
        )
    }

    //Empty states for flyers viewer
    fun makeDefaultViewerApiErrorState(): EmptyState {
        // Uses the same texts as the API error state, with the on-dark artwork and the dark theme.
        return EmptyState(
            R.drawable.artwork_error_ondark,
            R.string.empty_state_api_error_title,
            R.string.empty_state_api_error_message,
            R.string.empty_state_button,
            EmptyStateTheme.EMPTY_STATE_THEME_DARK
        )
    }

    fun makeDefaultViewerDisconnectedState(): EmptyState {
        return EmptyState(
            R.drawable.artwork_connection_error_ondark,
            R.string.empty_state_disconnected_title,
            R.string.empty_state_disconnected_message,
            R.string.empty_state_button,
            EmptyStateTheme.EMPTY_STATE_THEME_DARK
        )
    }

    fun makeDefaultFlyerExpiredState(): EmptyState {
        return EmptyState(
            R.drawable.artwork_notification_ondark,
            R.string.empty_state_expired_flyer_title,
            R.string.empty_state_expired_flyer_message,
            R.string.empty_state_expired_flyer_button,
            EmptyStateTheme.EMPTY_STATE_THEME_DARK
        )
    }
    /**
     * Differs from the plain expired-flyer state only in its message string.
     */
    fun makeDefaultFlyerExpiredFromPushState(): EmptyState {
        return EmptyState(
            R.drawable.artwork_notification_ondark,
            R.string.empty_state_expired_flyer_title,
            R.string.empty_state_expired_flyer_message_from_push,
            R.string.empty_state_expired_flyer_button,
            EmptyStateTheme.EMPTY_STATE_THEME_DARK
        )
    }

    enum class EmptyStateType(val value: Int) {
        EMPTY_STATE_NO_CONTENT(0),
        EMPTY_STATE_DISCONNECTED(1),
        EMPTY_STATE_API_ERROR(2),
        EMPTY_STATE_VIEWER_API_ERROR(3),
        EMPTY_STATE_VIEWER_DISCONNECTED(4),
        EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH(5),
        EMPTY_STATE_EXPIRED_FLYER(6);


        companion object {
            /**
             * first throws NoSuchElementException when no entry has the value, as with from(7);
             * from(5) returns EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH.
             */
            fun from(value: Int) = EmptyStateType.entries.first { it.value == value }
        }
    }

    enum class EmptyStateTheme {
        EMPTY_STATE_THEME_LIGHT,
        EMPTY_STATE_THEME_DARK;
    }
}
