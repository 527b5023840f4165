/*
 * Binds one preferred retailer card. The card has a header with the retailer's icon, name and
 * heart; a body that is either a horizontal flyer list or one of two empty-state messages; and a
 * notification toggle button. The nested flyer list and its adapter are set up once, when the
 * holder is built. fill then rebinds header, body and button in that order for each item the
 * holder shows. Every tap goes to the listener passed to the constructor, which also serves the
 * nested flyer adapter.
 */
package it.jalvatia.android.ui.preferredretailers.viewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemPreferredRetailerBinding
import it.jalvatia.android.ui.preferredretailers.Data
import it.jalvatia.android.ui.preferredretailers.PreferredRetailerItem
import it.jalvatia.android.ui.preferredretailers.adapter.PreferredFlyersAdapter
import it.jalvatia.android.ui.preferredretailers.adapter.PreferredRetailerListener
import it.jalvatia.android.ui.preferredretailers.decoration.PreferredFlyerDecoration
import it.jalvatia.android.utils.ext.applyStyle
import it.jalvatia.android.utils.ext.ButtonStylePrimary
import it.jalvatia.android.utils.ext.ButtonStyleSecondary

import java.util.Locale

class PreferredRetailerViewHolder(
    itemBinding: ItemPreferredRetailerBinding,
    private val listener: PreferredRetailerListener,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val headerSection by lazy { itemBinding.header.headerSection }

    private val retailerIcon by lazy { itemBinding.header.headerRetailerIcon.icon }

    private val retailerNameView by lazy { itemBinding.header.headerRetailerName }

    private val heartIcon by lazy { itemBinding.header.headerHeartIcon }

    private val flyersRecycler by lazy { itemBinding.preferredFlyersRecycler }

    private val emptyStateContent by lazy { itemBinding.emptyStateContent.root }

    private val notificationButton by lazy { itemBinding.notificationButton }

    private val emptyStateImage by lazy { itemBinding.emptyStateContent.emptyStateImage }

    private val emptyStateMessage by lazy { itemBinding.emptyStateContent.emptyStateMessage }

    /**
     * One adapter per holder, reused across binds; new flyers are pushed through updateItems
     * instead of creating an adapter each time.
     */
    private val flyersAdapter = PreferredFlyersAdapter(
        listener,
        glide
    )

    /**
     * Runs once per holder. Adding the decoration here rather than in fill keeps decorations from
     * stacking on every rebind.
     */
    init {
        flyersRecycler.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = flyersAdapter
            addItemDecoration(PreferredFlyerDecoration(context))
        }
    }

    private fun onNotificationButtonClicked(view: View, item: PreferredRetailerItem) {
        // Requests the opposite of the current state: if notificationIsActive is true, the
        // listener receives false.
        listener.onTapNotification(item.retailer.id, !item.notificationIsActive)
    }

    private fun bindContent(item: PreferredRetailerItem) {
        // Each branch sets the visibility of both the recycler and the empty-state views, so a
        // recycled card shows exactly one of them.
        when (item.data) {
            is Data.Content -> {
                emptyStateContent.visibility = View.GONE
                flyersAdapter.updateItems(item.data.flyers)
                flyersRecycler.visibility = View.VISIBLE
            }
            // With notifications on, shows the offers artwork and a message with the retailer's
            // name formatted in. Locale.US fixes how the argument is formatted regardless of the
            // device locale.
            Data.EmptyStateWithNotificationOn -> {
                flyersRecycler.visibility = View.GONE
                emptyStateImage.setImageResource(R.drawable.artwork_offers)
                emptyStateMessage.apply {
                    text = String.format(
                        Locale.US,
                        context.getString(R.string.empty_state_preferred_item_notification_on),
                        item.retailer.name
                    )
                }
                emptyStateContent.visibility = View.VISIBLE
            }
            // With notifications off, shows the notification-permission artwork and a message
            // built the same way as the other empty state.
            Data.EmptyStateWithNotificationOff -> {
                flyersRecycler.visibility = View.GONE
                emptyStateImage.setImageResource(R.drawable.artwork_notification_permission)
                emptyStateMessage.apply {
                    text = String.format(
                        Locale.US,
                        context.getString(R.string.empty_state_preferred_item_notification_off),
                        item.retailer.name
                    )
                }
                emptyStateContent.visibility = View.VISIBLE
            }
        }
    }

    private fun bindRetailerHeader(item: PreferredRetailerItem, listener: PreferredRetailerListener) {
        // Glide fetches the retailer icon from the endpoint DCApiHelper builds, showing a
        // placeholder until it loads. Both click listeners are replaced on each bind so they
        // capture the current item.
        glide
            .load(DCApiHelper.getEndpointForRetailerImage(retailer = item.retailer))
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(retailerIcon)
        retailerNameView.text = item.retailer.name
        headerSection.setOnClickListener {
            onRetailerTapped(
                listener,
                item,
                it
            )
        }
        heartIcon.setOnClickListener {
            onHeartTapped(
                listener,
                item,
                it
            )
        }
    }

    private fun onRetailerTapped(
        listener: PreferredRetailerListener,
        item: PreferredRetailerItem,
        view: View
    ) {
        // Passes the whole retailer object, while the heart tap passes only its id and name.
        listener.onTapRetailer(item.retailer)
    }

    private fun onHeartTapped(
        listener: PreferredRetailerListener,
        item: PreferredRetailerItem,
        view: View
    ) {
        listener.onTapHeartRetailer(item.retailer.id, item.retailer.name)
    }

    private fun bindNotificationButton(
        item: PreferredRetailerItem,
        listener: PreferredRetailerListener
    ) =
        notificationButton.apply {
            // The button's look and label follow notificationIsActive. When true, it gets the
            // secondary style and a fixed label. Otherwise it gets the primary style and a label
            // with the retailer's name formatted in. The style is applied inside the branch,
            // before the text is assigned.
            text = when (item.notificationIsActive) {
                true -> {
                    applyStyle(ButtonStyleSecondary)
                    context.getString(R.string.button_preferred_item_notification_on)
                }
                else -> {
                    applyStyle(ButtonStylePrimary)
                    String.format(
                        Locale.US,
                        context.getString(R.string.button_preferred_item_notification_off),
                        item.retailer.name
                    )
                }
            }
            // Inside apply, this is the notification button itself.
            setOnClickListener { onNotificationButtonClicked(view = this, item) }
        }

    /**
     * Every bind step resets all of its views and listeners, so rebinding a recycled holder leaves
     * nothing from the previous retailer.
     */
    fun fill(preferredRetailerItem: PreferredRetailerItem) {
        bindRetailerHeader(
            item = preferredRetailerItem,
            listener
        )
        bindContent(item = preferredRetailerItem)
        bindNotificationButton(
            item = preferredRetailerItem,
            listener
        )
    }

}
