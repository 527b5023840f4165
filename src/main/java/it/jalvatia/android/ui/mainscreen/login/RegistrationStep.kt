/*
 * Maps each registration wizard step to the tracker library's matching step and supplies its
 * on-screen title from string resources.
 */
package it.jalvatia.android.ui.mainscreen.login

import android.content.Context
import it.jalvatia.android.R

enum class RegistrationStep(
    val forTracker: com.melretec.sftracker.dvc.registration.RegistrationStep,
) {
    LOGIN(com.melretec.sftracker.dvc.registration.RegistrationStep.LOGIN),
    FORM(com.melretec.sftracker.dvc.registration.RegistrationStep.FORM),
    PREFERENCES(com.melretec.sftracker.dvc.registration.RegistrationStep.PREFERENCES);


    fun getTitle(context: Context) = when (this) {
        // LOGIN is the only step whose title needs no resource lookup.
        LOGIN -> ""
        FORM -> context.getString(R.string.wizard_registration_form_title_fragment)
        PREFERENCES -> context.getString(R.string.wizard_registration_preferences_title)
    }
}
