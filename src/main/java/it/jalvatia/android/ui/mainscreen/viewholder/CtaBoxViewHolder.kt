/*
 * Binds a call-to-action box row in a RecyclerView. fill sets the title, then chooses by item
 * count between an empty-state message with a button and a counter badge, and wires both the
 * button and the counter to the same ResourceListener click. It also styles the title icon and the
 * badge for the shopping-list and preferred-retailer types. Child views are fetched through lazies
 * on first use, and the root view is exposed as the viewable view.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.AddonCtaBoxData
import it.jalvatia.android.addon.contract.model.CtaBoxType
import it.jalvatia.android.databinding.ItemCtaBoxBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.customviews.DCSpannableTextView
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.viewability.ViewableViewHolder

class CtaBoxViewHolder(itemBinding: ItemCtaBoxBinding) :
    RecyclerView.ViewHolder(itemBinding.root), ViewableViewHolder {
    private val titleLazy: Lazy<TextView> = lazy { itemBinding.ctaBoxTitle }
    private val counterLazy: Lazy<TextView> = lazy { itemBinding.ctaBoxCounter }
    private val messageLazy: Lazy<DCSpannableTextView> = lazy { itemBinding.ctaBoxMessage }
    private val buttonLazy: Lazy<Button> = lazy { itemBinding.ctaBoxButton }
    private val rootView: View

    override val viewableView: View
        get() = rootView

    init {
        // The message title is hidden once at construction, and nothing here shows it again, so it
        // stays gone across every rebind.
        itemBinding.ctaBoxMessageTitle.gone()
        rootView = itemView
    }

    /**
     * Button and counter clicks both report the whole item, so the listener cannot tell which of
     * the two was tapped.
     */
    fun fill(item: AddonCtaBoxData, listener: ComposedBaseAdapter.ResourceListener) = with(item) {
        getCtaBoxTitle().text = copyValue.title
        bindCount(item)
        getCtaBoxButton().apply {
            text = copyValue.button
            setOnClickListener {
                listener.onClick(item)
            }
        }
        getCtaBoxCounter().setOnClickListener {
            listener.onClick(item)
        }
        // Only SHOPPING_LIST and PREFERRED_RETAILER set a start icon and a badge background; any
        // other type changes neither and leaves what the views already hold.
        when (item.itemType) {
            CtaBoxType.SHOPPING_LIST -> {
                getCtaBoxTitle().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mylist_dark,
                    0,
                    0,
                    0)
                getCtaBoxCounter().background = AppCompatResources.getDrawable(getCtaBoxCounter().context, R.drawable.cta_box_badge_05)
            }
            CtaBoxType.PREFERRED_RETAILER -> {
                getCtaBoxTitle().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_heart_dark_color,
                    0,
                    0,
                    0)
                getCtaBoxCounter().background = AppCompatResources.getDrawable(getCtaBoxCounter().context, R.drawable.cta_box_badge_03)
            }
            else -> {}
        }
    }

    private fun bindCount(item: AddonCtaBoxData) {
        // Each branch sets the visibility of the counter, the message and the button, so a
        // recycled holder never keeps the previous item's layout. A count of 0 shows the empty
        // message and the button; any other value, negative included, shows only the counter, so a
        // count of 3 hides the button and shows counterMessage.
        when (item.count) {
            0 -> {
                getCtaBoxCounter().gone()
                getCtaBoxMessage().apply {
                    text = item.copyValue.emptyMessage
                }.visible()
                getCtaBoxButton().visible()
            }
            else -> {
                getCtaBoxButton().gone()
                getCtaBoxMessage().gone()
                getCtaBoxCounter().apply {
                    // The counter text comes already resolved for this count.
                    text = item.copyValue.counterMessage
                }.visible()
            }
        }
    }

    private fun getCtaBoxButton() = buttonLazy.value
    private fun getCtaBoxCounter() = counterLazy.value
    private fun getCtaBoxMessage() = messageLazy.value
    private fun getCtaBoxTitle() = titleLazy.value
}
