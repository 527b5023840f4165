/*
 * Binds a count-notifications row. It shows the count as a pluralized label and forwards button
 * taps to the listener. The adapter must supply a PushTypeCountNotificationsSettings, because any
 * other row type makes the cast throw ClassCastException.
 */
package it.jalvatia.android.ui.drawer.push.settings.adapter

import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemNotificationCounterBinding
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsType
import it.jalvatia.android.ui.drawer.push.settings.PushTypeCountNotificationsSettings

class PushCountNotificationsViewHolder(
    binding: ItemNotificationCounterBinding,
    private val listener: PushSettingsAdapter.NotificationSettingsListener
) : PushSettingsAdapter.PushSettingsViewHolder(binding.root) {

    private val label by lazy { binding.notificationCounterLabel }
    private val button by lazy { binding.notificationCounterButton }

    override fun fill(notificationSettings: PushSettingsType) {
        with(notificationSettings as PushTypeCountNotificationsSettings) {
            val count = notifications
            with(itemView.context.resources) {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument, so a count of 1 picks the singular string with 1 filled in.
                val labelText = getQuantityString(
                    R.plurals.push_settings_label_count_push,
                    count,
                    count
                )
                label.text = labelText
            }

            button.setOnClickListener {
                listener.onClickCountNotification()
            }
        }
    }
}
