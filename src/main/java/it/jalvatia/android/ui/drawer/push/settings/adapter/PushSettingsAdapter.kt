/*
 * Feeds a RecyclerView with the rows of the push settings screen. Each item's settingType()
 * ordinal becomes its view type, and onCreateViewHolder turns that ordinal back into a
 * PushSettingsViewType to inflate a header, memo or counter row. onBindViewHolder passes the item
 * to the holder's fill. Memo and counter holders receive the listener, so their taps reach the
 * screen through NotificationSettingsListener. Setting items swaps the whole list and redraws
 * every row.
 */
package it.jalvatia.android.ui.drawer.push.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemHeaderBinding
import it.jalvatia.android.databinding.ItemNotificationCounterBinding
import it.jalvatia.android.databinding.ItemNotificationMemoBinding
import it.jalvatia.android.ui.drawer.push.settings.MemoSettingsType
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsType
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsViewType

/**
 * The rows of the push settings screen, one view holder per [PushSettingsViewType].
 */
class PushSettingsAdapter(
    private val listener: NotificationSettingsListener
) : RecyclerView.Adapter<PushSettingsAdapter.PushSettingsViewHolder>() {

    /**
     * The only way to change the rows is to replace the whole list; the adapter has no per-item
     * insert or removal.
     */
    var items: List<PushSettingsType> = emptyList()
        set(value) {
            field = value
            // Rebinds every visible row, with no diffing and no change animations.
            notifyDataSetChanged()
        }

    /**
     * The enum ordinal is the view type, and the values()[viewType] lookup below reverses it. If
     * the enum is reordered, both sides still agree: if MEMO is the second constant, its rows get
     * type 1, and values()[1] is MEMO.
     */
    override fun getItemViewType(position: Int): Int = items[position].settingType().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushSettingsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when is an expression over the enum, so it must be exhaustive: a new constant does
        // not compile until it has a holder here.
        return when (PushSettingsViewType.values()[viewType]) {
            PushSettingsViewType.HEADER ->
                PushHeaderViewHolder(ItemHeaderBinding.inflate(inflater, parent, false))
            PushSettingsViewType.MEMO ->
                PushMemoViewHolder(ItemNotificationMemoBinding.inflate(inflater, parent, false), listener)
            PushSettingsViewType.COUNT_NOTIFICATIONS ->
                PushCountNotificationsViewHolder(ItemNotificationCounterBinding.inflate(inflater, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: PushSettingsViewHolder, position: Int) {
        // The holder is the right kind for the item because its type came from this same item's
        // settingType().
        holder.fill(items[position])
    }

    override fun getItemCount(): Int = items.size

    abstract class PushSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Runs on every bind, including when a recycled holder is reused for another item of the
         * same type, so it has to overwrite all view state.
         */
        abstract fun fill(notificationSettings: PushSettingsType)
    }

    interface NotificationSettingsListener {
        /**
         * The user asked to see the received pushes.
         */
        fun onClickCountNotification()

        /**
         * Gives the memo kind and its new checked state.
         */
        fun onClickMemoNotification(type: MemoSettingsType, isChecked: Boolean)
    }
}
