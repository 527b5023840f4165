/*
 * Tells DiffUtil how two product lists differ for ProductListAdapter. Any old item counts as the
 * same as any new one, so only the content comparison separates them.
 */
package it.jalvatia.android.ui.shoppinglist.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil

import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct

@StabilityInferred(parameters = 0)
class ProductListAdapterDiffCallback(
  private val oldList: List<ShoppingListProduct>,
  private val newList: List<ShoppingListProduct>
) : DiffUtil.Callback() {
  
  override fun getOldListSize() = oldList.size
  
  override fun getNewListSize() = newList.size
  
  /**
   * Because this is always true, DiffUtil reports no moves, and differences show up as content
   * changes plus insertions or removals.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return true
  }
  
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // getOrNull turns an out-of-range index into null instead of throwing.
    val oldItem = oldList.getOrNull(oldItemPosition)
    val newItem = newList.getOrNull(newItemPosition)
    return areShoppingListItemsEqual(oldItem, newItem)
  }
  
  private fun areShoppingListItemsEqual(
    oldItem: ShoppingListProduct?,
    newItem: ShoppingListProduct?
  ): Boolean {
    // Compares only the shoppingListItem property with ==. Two null sides count as equal, and one
    // null side against a value does not.
    return (oldItem?.shoppingListItem == newItem?.shoppingListItem)
  }
}
