/*
 * Binds a header row by resolving its string resource label into the info text view.
 */
package it.jalvatia.android.ui.drawer.push.settings.adapter

import it.jalvatia.android.databinding.ItemHeaderBinding
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsType
import it.jalvatia.android.ui.drawer.push.settings.PushTypeHeaderSettings

class PushHeaderViewHolder(private val binding: ItemHeaderBinding) :
    PushSettingsAdapter.PushSettingsViewHolder(binding.root) {

    private val infoText by lazy { binding.infoText }

    override fun fill(notificationSettings: PushSettingsType) {
        // The unchecked cast throws ClassCastException if any non-header row is bound here.
        with(notificationSettings as PushTypeHeaderSettings) {
            infoText.text = binding.root.context.resources.getString(label)
        }
    }
}
