/*
 * Sends registration events to Localytics. Impressions become a tagged event. A completed
 * registration writes the user's profile attributes and one attribute per mail category, then
 * triggers an in-app message. An API error triggers a separate in-app message.
 */
package com.melretec.sftracker.dvc.registration.processor

import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.dvc.localytics.extractLocalyticsCommonPayload
import com.melretec.sftracker.dvc.registration.RegistrationEvent

class LocalyticsRegistrationClusterProcessor(private val localyticsAdapter: LocalyticsAdapter) :
    AbstractLocalyticsRegistrationClusterProcessor() {

    /**
     * Tags the event with the common Localytics attributes combined with the registration-specific
     * attributes.
     */
    override fun processRegistrationImpression(event: RegistrationEvent.Impression) {
        localyticsAdapter.tagEvent(
            "Facebook Login Show",
            event.extractLocalyticsCommonPayload() + event.registrationPayload()
        )
    }

    override fun processRegistrationRegistrationComplete(event: RegistrationEvent.RegistrationComplete) {
        localyticsAdapter.setProfileAttribute("fbc.user_age_max", event.userAgeMax)
        localyticsAdapter.setProfileAttribute("fbc.user_age_min", event.userAgeMin)
        localyticsAdapter.setProfileAttribute("fbc.user_gender", event.userGender)
        localyticsAdapter.setProfileAttribute("fbc.user_name", event.userName)
        // Sets one flag attribute per slug; for example, slug "news" becomes
        // "fbc.mail.category.news" = "1". An empty list sets none.
        event.categorySlugs.forEach {
            localyticsAdapter.setProfileAttribute("fbc.mail.category.$it", "1")
        }
        // Runs only after all profile attributes are written.
        localyticsAdapter.triggerInAppMessage("Facebook Login Done")
    }

    /**
     * Sets no profile attributes; it only triggers the error message.
     */
    override fun processRegistrationApiError() {
        localyticsAdapter.triggerInAppMessage("Facebook Login Error")
    }
}
