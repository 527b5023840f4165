/*
 * Shows a list of strings, each loaded into a DynamicImageView that first shows a placeholder;
 * assigning a new list redraws every row.
 */
package it.jalvatia.android.ui.cardplus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.ui.common.customviews.niw.DynamicImageView

class CpTopLpAdapter : RecyclerView.Adapter<CpTopLpAdapter.TopLpViewHolder>() {

    var listOfLoyalityPrograms: List<String> = emptyList()
        set(value) {
            field = value
            // Rebinds all rows with no diffing, so any assignment, even of an equal list,
            // refreshes the whole list.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: TopLpViewHolder, position: Int) {
        holder.populate(listOfLoyalityPrograms[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopLpViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            viewType,
            parent,
            false
        )
        return TopLpViewHolder(v)
    }

    override fun getItemCount() = listOfLoyalityPrograms.size

    /**
     * The view type is the layout resource id itself, which onCreateViewHolder inflates directly;
     * every position uses this one layout.
     */
    override fun getItemViewType(position: Int) = R.layout.item_top_lp

    inner class TopLpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val image: DynamicImageView = itemView.findViewById<DynamicImageView>(R.id.image_top_lp)!!

        fun populate(topLp: String) {
            image.setPlaceholder(R.drawable.lp_thumb_placeholder)
            image.loadImage(topLp)
        }
    }
}
