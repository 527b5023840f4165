/*
 * Shows a retailer's hero image in a list row, loading its URL through Glide into an image view
 * that is taken lazily from the binding, with the whole row wired to the given click listener.
 */
package it.jalvatia.android.ui.search.retailerdetails.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.addon.contract.model.AssetHeroImage
import it.jalvatia.android.databinding.ItemRetailerHeroImageBinding

class RetailerHeroImageViewHolder(
    itemBinding: ItemRetailerHeroImageBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val imageViewLazy: Lazy<ImageView> = lazy {
        itemBinding.heroImageRetailer
    }

    fun fill(asset: AssetHeroImage?, clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)

        // A null asset or a null imageUrl returns without loading and leaves the image view's
        // visibility unchanged; only a present URL makes the view visible.
        if (asset == null) {
            return
        }

        asset.imageUrl?.let {
            glide
                .load(it)
                .into(imageView)

            imageView.visibility = View.VISIBLE
        }
    }

    private val imageView: ImageView get() = imageViewLazy.value
}
