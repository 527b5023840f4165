/*
 * Binds a memo toggle row. It picks the label and icon by memo kind, sets the checkbox from the
 * model without firing callbacks, and reports later user toggles to the listener. Tapping anywhere
 * on the row flips the checkbox, which goes through the same listener.
 */
package it.jalvatia.android.ui.drawer.push.settings.adapter

import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemNotificationMemoBinding
import it.jalvatia.android.ui.drawer.push.settings.MemoSettingsType
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsType
import it.jalvatia.android.ui.drawer.push.settings.PushTypeMemoSettings
import it.jalvatia.android.utils.ext.loadDrawable

class PushMemoViewHolder(
    binding: ItemNotificationMemoBinding,
    private val listener: PushSettingsAdapter.NotificationSettingsListener
) : PushSettingsAdapter.PushSettingsViewHolder(binding.root) {

    private val icon by lazy { binding.notificationMemoIcon }
    private val label by lazy { binding.notificationMemoLabel }
    private val checkbox by lazy { binding.notificationMemoCheckbox }
    private val item by lazy { binding.notificationMemoItem }

    override fun fill(notificationSettings: PushSettingsType) {
        with(notificationSettings as PushTypeMemoSettings) {
            // Only EXPIRATION and PREFERRED_RETAILERS are drawn, and other kinds set nothing here.
            when (type) {
                MemoSettingsType.EXPIRATION -> {
                    label.setText(R.string.shopping_list_item_alerts_expiring)
                    icon.loadDrawable(R.drawable.icon_heart_expiration)
                    bindCheckbox(MemoSettingsType.EXPIRATION, isChecked)
                }
                MemoSettingsType.PREFERRED_RETAILERS -> {
                    label.setText(R.string.preferred_retailers_alerts)
                    icon.loadDrawable(R.drawable.icon_heart_location)
                    bindCheckbox(MemoSettingsType.PREFERRED_RETAILERS, isChecked)
                }
                else -> {}
            }

            // Flipping the checkbox here triggers its change listener, so taps on the row are
            // reported just like direct checkbox taps.
            item.setOnClickListener {
                checkbox.isChecked = !checkbox.isChecked
            }
        }
    }

    private fun bindCheckbox(type: MemoSettingsType, isChecked: Boolean) {
        checkbox.apply {
            // Detaching the old listener first means that setting the state of a recycled holder
            // does not report a change for the previous or current row.
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener { _, isChecked ->
                listener.onClickMemoNotification(type, isChecked)
            }
        }
    }
}
