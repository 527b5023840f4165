/*
 * Builds the intent that opens LocationFilterActivity for location settings, tagged with the
 * caller's source.
 */
package it.jalvatia.android.ui.drawer.location.settingslocation

import android.content.Intent

import it.jalvatia.android.ui.base.activity.IntentBuilder
import it.jalvatia.android.ui.search.locationfilter.ui.LocationFilterActivity

class SettingsLocationActivityBuilder : IntentBuilder<SettingsLocationActivityBuilder>() {

    override fun build(): SettingsLocationActivityBuilder {
        // The base build runs before the source extra is added, and returning this keeps the calls
        // chainable.
        super.build()
        intent.putExtra("SettingsLocationActivity.extraSource", source)
        return this
    }

    override fun makeIntent(): Intent {
        // Uses the builder's context, so it needs to be set before building.
        return Intent(context, LocationFilterActivity::class.java)
    }
}
