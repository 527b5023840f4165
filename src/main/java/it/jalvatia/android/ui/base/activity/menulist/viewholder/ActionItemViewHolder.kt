/*
 * Holder for action menu rows. populate shows the item's text and icon, hides the icon when its
 * resource id is 0, and keeps the item for later clicks. Each click runs the passed listener
 * first, then starts the item's intent through ExplicitIntent when its action equals
 * LAUNCH_INTENT.
 */
package it.jalvatia.android.ui.base.activity.menulist.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import it.jalvatia.android.data.model.ActionMenuItem
import it.jalvatia.android.data.model.MenuItem
import it.jalvatia.android.databinding.ItemInfoBinding
import it.jalvatia.android.utils.intent.ExplicitIntent

class ActionItemViewHolder(private val mActivity: Activity, itemBinding: ItemInfoBinding) : ListItemViewHolder(itemBinding.root) {

    private val iconViewLazy: Lazy<ImageView> = lazy { itemBinding.infoIcon }
    private val textViewLazy: Lazy<TextView> = lazy { itemBinding.infoText }

    private var actionItem: ActionMenuItem? = null

    private fun dispatchClick(listener: View.OnClickListener?, view: View) {
        listener?.onClick(view)
        actionItem?.let {
            val intentAction = it.intentAction
            // Only items flagged as LAUNCH_INTENT start their intent
            if (it.action == ActionMenuItem.Action.LAUNCH_INTENT.value) {
                ExplicitIntent.start(mActivity, intentAction)
            }
        }
    }

    override fun populate(item: MenuItem) {

        // A non-null item that is not an ActionMenuItem throws ClassCastException here; the
        // adapter sends only non-header items to this holder.
        val actionMenuItem = item as ActionMenuItem?
        actionItem = actionMenuItem
        actionMenuItem?.let {
            getTextView().text = it.text
            getIconView().setImageResource(it.iconRes)
            getIconView().visibility = if (it.iconRes == 0) View.GONE else View.VISIBLE
            // Installs the intent-launching handler right away; the adapter's setOnClickListener
            // call after populate replaces it with one that also notifies the listener.
            setOnClickListener(null)
        }
    }

    private fun getIconView(): ImageView = iconViewLazy.value

    private fun getTextView(): TextView = textViewLazy.value

    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        itemView.setOnClickListener { view -> dispatchClick(clickListener, view) }
    }
}
