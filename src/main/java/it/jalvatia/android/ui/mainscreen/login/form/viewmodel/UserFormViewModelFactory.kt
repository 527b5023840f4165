/*
 * Builds each requested ViewModel as a UserFormViewModel that holds the user and profiling flag
 * given to the factory, then casts it to the requested type.
 */
package it.jalvatia.android.ui.mainscreen.login.form.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.jalvatia.android.data.model.identities.DCUser

class UserFormViewModelFactory(
    private val user: DCUser,
    private val profilingEnabled: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserFormViewModel(user, profilingEnabled) as T
}
