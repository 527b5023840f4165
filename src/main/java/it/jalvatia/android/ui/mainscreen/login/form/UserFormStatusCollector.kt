/*
 * Turns each UserFormStatus emitted by the form's view model into calls on UserFormFragment. An
 * UpdateUI status refreshes the whole form and an UpdateCity status refreshes only the city. An
 * Error status is shown through the fragment, and a DataComplete status forwards the finished user
 * to the shared wizard view model as a completed FORM step.
 */
package it.jalvatia.android.ui.mainscreen.login.form

import it.jalvatia.android.ui.mainscreen.login.RegistrationStep
import it.jalvatia.android.ui.mainscreen.login.form.viewmodel.UserFormField
import it.jalvatia.android.ui.mainscreen.login.form.viewmodel.UserFormStatus
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationSharedStatus

import kotlinx.coroutines.flow.FlowCollector

internal class UserFormStatusCollector(
    private val fragment: UserFormFragment,
) : FlowCollector<UserFormStatus> {

    override suspend fun emit(value: UserFormStatus) {
        when (value) {
            is UserFormStatus.UpdateUI -> {
                // update current ui field with data stored in user
                fragment.apply {
                    setupTitle(value.user)
                    setupNextButton(value.shoppingAlertEnabled)
                    updateField(UserFormField.NAME, value.user.name, isEnabled = true)
                    updateField(UserFormField.SURNAME, value.user.surname, isEnabled = true)
                    // Email stays editable only when the status allows it, while name and surname
                    // are always enabled.
                    updateField(UserFormField.EMAIL, value.user.email, value.fieldEmailIsEnabled)
                    updateField(UserFormField.GENDER, value.user.gender, true)
                    // Year of birth is filled only when profiling is enabled; otherwise the age
                    // field keeps its current text.
                    if (value.isProfilingEnabled) updateField(UserFormField.YEAR_OF_BIRTH, value.user.yearOfBirth, true)
                    // The city flag decides whether the city group is visible. An empty city
                    // leaves the field text unchanged.
                    updateField(UserFormField.CITY, value.city, value.fieldCityIsEnabled)
                }
            }
            is UserFormStatus.UpdateCity -> {
                // City-only refresh: the other fields keep their current values.
                fragment.updateField(
                    userFormField = UserFormField.CITY,
                    value = value.city,
                    isEnabled = value.fieldCityIsEnabled,
                )
            }
            is UserFormStatus.Error -> fragment.showError(value.error)
            is UserFormStatus.DataComplete -> fragment.sharedViewModel.emitSharedStatus(
                RegistrationSharedStatus.Completed(
                    registrationStep = RegistrationStep.FORM,
                    user = value.user,
                ),
            )
        }
    }
}
