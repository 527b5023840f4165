/*
 * States a user-category preferences screen can report: the loaded list of preference items,
 * completion with the resulting user, or a failure carrying its throwable and a display type that
 * defaults to TOAST.
 */
package it.jalvatia.android.ui.mainscreen.login.preferences.viewmodel

import it.jalvatia.android.data.model.identities.DCUser
import it.jalvatia.android.ui.mainscreen.login.TypeErrorMessage
import it.jalvatia.android.ui.mainscreen.login.preferences.UserPreferenceItem

sealed class UserCategoryStatus {

    data class CategoriesListComplete(val categories: List<UserPreferenceItem>) : UserCategoryStatus()

    data class OnPreferencesComplete(val user: DCUser) : UserCategoryStatus()

    data class OnError(
            val throwable: Throwable,
            val typeErrorMessage: TypeErrorMessage = TypeErrorMessage.TOAST
    ) : UserCategoryStatus()

}
