package it.jalvatia.android.ui.mainscreen.login.form.viewmodel

import it.jalvatia.android.data.model.identities.DCUser

/**
 * What the form view model asks the form to show.
 */
sealed class UserFormStatus {

    /**
     * Fill the form from [user]. The e-mail can be edited unless Facebook gave it; the city can be
     * edited (and is shown) only when the user fills the form by hand.
     */
    data class UpdateUI(
        val user: DCUser,
        val shoppingAlertEnabled: Boolean,
        val isProfilingEnabled: Boolean,
        val fieldEmailIsEnabled: Boolean,
        val city: String,
        val fieldCityIsEnabled: Boolean
    ) : UserFormStatus()

    data class UpdateCity(val city: String, val fieldCityIsEnabled: Boolean) : UserFormStatus()

    data class Error(val error: ErrorUserForm) : UserFormStatus()

    /**
     * The data are valid; user holds them.
     */
    data class DataComplete(val user: DCUser) : UserFormStatus()
}
