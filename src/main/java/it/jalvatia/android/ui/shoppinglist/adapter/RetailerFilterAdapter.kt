/*
 * Lists the retailer filter types and binds each one, with the shared listener, to a
 * RetailerFilterViewHolder. updateItems replaces the whole list and redraws every row, with no
 * diffing.
 */
package it.jalvatia.android.ui.shoppinglist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.databinding.ItemRetailerFilterBinding
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailerFilterType
import it.jalvatia.android.ui.shoppinglist.viewholder.RetailerFilterViewHolder

@StabilityInferred(parameters = 0)
class RetailerFilterAdapter(
  private val listener: ShoppingListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  
  private var filterTypes = listOf<ShoppingListRetailerFilterType>()
  
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    if (viewHolder is RetailerFilterViewHolder) {
      viewHolder.fill(retailerType = filterTypes[position], shoppingListListener = listener)
    }
  }
  
  /**
   * The row is inflated without a parent, so no parent layout params apply to its root view.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return RetailerFilterViewHolder(
      ItemRetailerFilterBinding.inflate(
        LayoutInflater.from(parent.context)
      )
    )
  }
  
  /**
   * Replaces the list reference outright and calls notifyDataSetChanged, so every visible row is
   * rebound even when the data is unchanged.
   */
  fun updateItems(data: List<ShoppingListRetailerFilterType>) {
    filterTypes = data
    notifyDataSetChanged()
  }
  
  override fun getItemCount() = filterTypes.size
}
