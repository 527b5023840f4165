/*
 * Shows shopping list products in a RecyclerView, as rows or grid cells depending on
 * shoppingListType. updateItems swaps in a new list and tells the view what changed, through
 * DiffUtil or a full refresh. Binding hands each product and the shared listener to whichever
 * holder type was created.
 */
package it.jalvatia.android.ui.shoppinglist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import it.jalvatia.android.databinding.ItemShoppingListProductGridBinding
import it.jalvatia.android.databinding.ItemShoppingListProductRowBinding
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListProductGridViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListProductRowViewHolder

/**
 * shoppingListType is public and mutable, but it is read only in onCreateViewHolder, so a change
 * affects only holders created after it.
 */
@StabilityInferred(parameters = 0)
class ProductListAdapter(
  private val listener: ShoppingListListener,
  private val glide: RequestManager,
  var shoppingListType: ShoppingListType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  
  private var items = listOf<ShoppingListProduct>()
  
  /**
   * Uses smart casts, so a holder of any other type is left unbound.
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    if (viewHolder is ShoppingListProductRowViewHolder) {
      viewHolder.fill(shoppingListProduct = items[position], shoppingListListener = listener)
    } else if (viewHolder is ShoppingListProductGridViewHolder) {
      viewHolder.fill(item = items[position], listener = listener)
    }
  }
  
  /**
   * viewType is ignored: the layout depends only on shoppingListType. Inflating with attachToRoot
   * false lets the parent's layout params apply while RecyclerView does the attaching.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (shoppingListType) {
      ShoppingListType.LIST -> {
        ShoppingListProductRowViewHolder(
          itemBinding = ItemShoppingListProductRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          ),
          glide = glide
        )
      }
      ShoppingListType.GRID -> {
        ShoppingListProductGridViewHolder(
          binding = ItemShoppingListProductGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          ),
          glideRequestManager = glide
        )
      }
    }
  }
  
  /**
   * Forwards the detach to holders that implement DetachListener, so they can react when they
   * scroll off screen.
   */
  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    if (holder is DetachListener) {
      holder.onViewDetached()
    }
  }
  
  /**
   * The diff must be computed against the old items before they are replaced. The new list must be
   * stored before the updates are dispatched, so rebinding reads the new data. An empty list skips
   * DiffUtil and refreshes everything. For example, 3 old items and 0 new ones take the
   * notifyDataSetChanged path.
   */
  fun updateItems(data: List<ShoppingListProduct>) {
    val diffResult = if (data.isNotEmpty()) {
      DiffUtil.calculateDiff(ProductListAdapterDiffCallback(items, data))
    } else{
      null
    }
    items = data
    if(diffResult != null){
      diffResult.dispatchUpdatesTo(this)
    } else{
      notifyDataSetChanged()
    }
  }
  
  override fun getItemCount() = items.size
}
