package it.jalvatia.android.ui.viewer.productslist.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProductsItem

/**
 * The hero picture at the top of a products list; a tap goes to [fill]'s click listener.
 */
class LandingProductsHeroImageViewHolder(
    view: View,
    private val glide: RequestManager,
) : RecyclerView.ViewHolder(view) {

    private val image: ImageView = view.findViewById<ImageView>(R.id.landing_products_hero_image)!!

    fun fill(item: LandingProductsItem.HeroImage, clickListener: View.OnClickListener) {
        glide.load(item.heroImage?.imageUrl).into(image)
        itemView.setOnClickListener(clickListener)
    }
}
