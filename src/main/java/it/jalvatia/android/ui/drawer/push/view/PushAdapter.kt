/*
 * Binds a list of Push entities to rows in a RecyclerView. Setting resources replaces the list and
 * redraws every row. Each row's view holder gets the adapter itself as its click listener. A click
 * is then passed to the constructor lambda together with the adapter, so the receiver can read
 * resources to find the clicked entity.
 */
package it.jalvatia.android.ui.drawer.push.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemPushBinding
import it.jalvatia.dataaccess.entity.push.Push

class PushAdapter(
  private val bigPictureConfigs: BigPictureConfiguration,
  private val glide: RequestManager,
  private val clickListener: (View, PushAdapter) -> Unit
) : RecyclerView.Adapter<PushViewHolder>(), View.OnClickListener {

  init {
    // Stable ids come from getItemId, so each Push id in resources must be unique for row
    // animations and recycling to stay correct.
    setHasStableIds(true)
  }

  /**
   * Entities to render.
   */
  var resources: List<Push> = emptyList()
    set(value) {
      field = value
      // Nothing is diffed here, so every visible row is rebound on each assignment.
      notifyDataSetChanged()
    }

  override fun onClick(view: View) {
    clickListener.invoke(view, this)
  }

  override fun onBindViewHolder(holder: PushViewHolder, position: Int) {
    // Passing the adapter as listener routes row clicks through onClick below.
    holder.fill(resources[position], this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val layout = ItemPushBinding.inflate(layoutInflater, parent, false)
    return PushViewHolder(layout, bigPictureConfigs, glide)
  }

  override fun getItemCount(): Int = resources.size

  override fun getItemId(position: Int): Long = resources[position].id

  /**
   * The layout id doubles as the single view type.
   */
  override fun getItemViewType(position: Int): Int = R.layout.item_push
}
