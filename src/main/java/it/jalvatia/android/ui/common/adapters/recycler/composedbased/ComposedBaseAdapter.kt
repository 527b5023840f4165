/*
 * An abstract RecyclerView adapter base that turns positions into view types through the
 * subclass's checkViewType. The INVALID type gets a view holder built here, and every other type
 * is left to createItemViewHolder. When attached, it keeps the RecyclerView's layout manager so
 * that category header holders can be spanned across the full width with the helper that matches
 * that manager. It also passes window attach and detach events to holders that implement
 * ViewHolderAttachDetachAware. Subclasses supply the items, resources and view types.
 */
package it.jalvatia.android.ui.common.adapters.recycler.composedbased

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.databinding.ItemGridInvalidBinding
import it.jalvatia.android.ui.common.adapters.recycler.holders.InvalidViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CategoryHeaderViewHolder
import it.jalvatia.android.utils.ScreenHelper

abstract class ComposedBaseAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. onCreateViewHolder and subclasses dispatch on these numbers, so each value
     * must be distinct. Only INVALID is handled in this class.
     */
    companion object {
        const val INVALID = -1
        const val CATEGORY_HEADER = 19
        const val SEARCH_RESULTS = 18
        const val NATIVE_ADV = 16
        const val FLYER_GIB = 15
        const val FLYER = 13
        const val FLYER_XL_PLACEHOLDER = 28
        const val DEFAULT_POSITION_BANNER = 25
        const val FLYER_XL_CUSTOM = 24
        const val FLYER_XL = 22
        const val CAROUSEL_OF_FLYERS = 23
        const val BANNER = 21
        const val CAROUSEL_OF_PRODUCTS = 20
        const val CAROUSEL_OF_NEAREST_STORE = 26
        const val STORE = 27
        const val ASSET_HERO_IMAGE = 29
        const val RETAILER_SITE_BUTTON = 30
        const val RETAILER_CARDPLUS_BUTTON = 31
        const val EMPTY_STATE_INSIDE_LIST = 32
        const val ITEM_CAROUSEL_OF_PRODUCTS_SHOW_ALL = 33
        const val ITEM_FLYER_EASYBUY_HEADER = 34
        const val ITEM_FLYER_EASYBUY = 35
        const val HIGHLIGHT_CATEGORY_FOOTER = 36
        const val SECTION_CAROUSEL = 37
        const val SECTION_CAROUSEL_HEADER = 38
        const val CTA_BOX_HEADER = 39
        const val CTA_BOX = 40
        const val STORE_CARD = 41
        const val MEMBER_GET_MEMBER = 42
        const val DOMINATION_ADDON_CAROUSEL = 43
        const val DOMINATION_ADDON_PAGE = 44
        const val CAROUSEL_OF_STORY_GROUPS = 45
        const val STORY_GROUP = 46
        const val STORY = 47
    }

    /**
     * Stays null until onAttachedToRecyclerView runs.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    protected abstract fun checkViewType(position: Int): Int

    protected abstract fun getItem(position: Int): Any

    override fun getItemViewType(position: Int): Int = checkViewType(getItemPosition(position))

    /**
     * This is the identity mapping, so checkViewType receives the adapter position unchanged.
     */
    fun getItemPosition(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            INVALID -> {
                InvalidViewHolder(ItemGridInvalidBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
            }
            else -> {
                createItemViewHolder(parent, viewType)
            }
        }
    }

    abstract fun getResources(): MutableList<IGenericResource>

    private fun applyFullSpan(holder: RecyclerView.ViewHolder) {
        // Any manager that is not a GridLayoutManager, including a null one before attachment,
        // goes to the staggered helper.
        if (layoutManager is GridLayoutManager) {
            ScreenHelper.applyFullSpanGridLayoutManager(holder, false)
        } else {
            ScreenHelper.applyFullSpanStaggeredLayoutManager(holder, false)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }

    /**
     * Only category headers are handled here. Subclasses that override this method bind the other
     * holder types and should call super to keep the full-span headers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryHeaderViewHolder) {
            applyFullSpan(holder)
        }
    }

    /**
     * Overrides must call super, or attach-aware holders never receive onAttach.
     */
    @CallSuper
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ViewHolderAttachDetachAware) {
            holder.onAttach()
        }
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ViewHolderAttachDetachAware) {
            holder.onDetach()
        }
    }

    /**
     * Click callbacks for list items. The resource may be null.
     */
    interface ResourceListener {
        fun onClick(resource: IGenericResource?)
        fun onLongClick(resource: IGenericResource?)
    }
}
