package it.jalvatia.android.ui.drawer.location.settingslocation

import android.content.Intent

import it.jalvatia.android.ui.base.activity.IntentBuilder

class SettingsLocationActivityBuilder : IntentBuilder<SettingsLocationActivityBuilder>() {

    override fun build(): SettingsLocationActivityBuilder {
        super.build()
        // The receiving activity must read the source under this exact key string. The extra is
        // added after the base build step.
        intent.putExtra("SettingsLocationActivity.extraSource", source)
        return this
    }

    override fun makeIntent(): Intent {
        return Intent(context, SettingsLocationActivity::class.java)
    }
}
