package it.jalvatia.android.ui.search.retailerdetails.viewholder

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView

/**
 * The empty-state cell of a retailer page (EmptyStateInsideList): the view shows its default
 * no-content state and has nothing to bind.
 */
class RetailerEmptyStateViewHolder(
    emptyStateView: EmptyStateView
) : RecyclerView.ViewHolder(emptyStateView)
