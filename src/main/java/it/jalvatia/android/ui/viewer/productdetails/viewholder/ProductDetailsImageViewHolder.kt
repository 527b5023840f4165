/*
 * Loads the product picture into the details list's image row with Glide, using a 375 ms
 * crossfade. When the item has no URL, the flyer_gib_placeholder drawable is loaded through the
 * same request chain instead.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailImageBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem

/**
 * Viewholder for the image of the product.
 */
class ProductDetailsImageViewHolder(
    itemBinding: ItemProductDetailImageBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val imageView by lazy { itemBinding.productDetailsImage }

    /**
     * Only a null imageUrl falls back to the placeholder, and an empty string still goes to
     * glide.load. into() replaces any earlier request on this view.
     */
    fun fill(configuration: ProductDetailItem.Image) {
        (configuration.imageUrl
            ?.let { url -> glide.load(url) }
            ?: glide.load(
                AppCompatResources.getDrawable(
                    imageView.context,
                    R.drawable.flyer_gib_placeholder
                )
            ))
        .transition(DrawableTransitionOptions.withCrossFade(375))
        .into(imageView)
    }
}
