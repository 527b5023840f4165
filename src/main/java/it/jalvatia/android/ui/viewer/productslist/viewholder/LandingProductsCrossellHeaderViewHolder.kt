package it.jalvatia.android.ui.viewer.productslist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The title above the related flyers at the end of a products list; it has nothing to bind.
 */
class LandingProductsCrossellHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
