package it.jalvatia.android.ui.mainscreen.viewholder

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemBoxCtaHeaderBinding

/**
 * The title row above the CTA boxes; its text comes from the layout.
 */
class CtaBoxHeaderViewHolder(itemBinding: ItemBoxCtaHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root)
