/*
 * Builds the intent that opens PushSettingsActivity, adding the external flag and the source as
 * extras on top of what IntentBuilder.build sets up.
 */
package it.jalvatia.android.ui.drawer.push.settings

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder

class PushSettingsActivityBuilder : IntentBuilder<PushSettingsActivityBuilder>() {

    private var external = false

    /**
     * external() must be called before build(), because the flag's current value is copied into
     * the intent here.
     */
    override fun build(): PushSettingsActivityBuilder {
        super.build()
        intent.putExtra("NotificationSettingsActivity.extraExternal", external)
        intent.putExtra("BaseSessionActivity.extraSource", source)
        return this
    }

    override fun makeIntent() = Intent(context, PushSettingsActivity::class.java)

    fun external(): PushSettingsActivityBuilder {
        external = true
        return this
    }
}
