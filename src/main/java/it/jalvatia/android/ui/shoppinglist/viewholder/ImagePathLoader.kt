/*
 * Acts as a function from an image path to a Glide load into one ImageView, using the row holder's
 * request manager and one placeholder for both loading and error.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.widget.ImageView

import it.jalvatia.android.R

internal class ImagePathLoader(
    private val holder: ShoppingListProductRowViewHolder,
    private val view: ImageView
) : (String) -> Unit {

    override fun invoke(path: String) {
        loadImage(path)
    }

    private fun loadImage(path: String) {
        holder.glide.load(path)
            .placeholder(R.drawable.flyer_gib_placeholder)
            .error(R.drawable.flyer_gib_placeholder)
            .into(view)
    }
}
