/*
 * Binds a member-get-member addon item to a recycler row: fill loads the item's image as a bitmap
 * through the shared Glide RequestManager into the artwork view and sends artwork clicks to the
 * adapter listener. Each load runs through one CustomTarget kept in artworkTarget, which is
 * cleared before the next load starts. If the image fails to load, a placeholder picked by the
 * item type is shown instead.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import it.jalvatia.android.R
import it.jalvatia.android.data.model.AddonMemberGetMemberData
import it.jalvatia.android.data.model.MemberGetMemberType
import it.jalvatia.android.databinding.ItemMemberGetMemberBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.utils.viewability.ViewableViewHolder

internal class MemberGetMemberViewHolder(
        itemBinding: ItemMemberGetMemberBinding,
        private val requestManager: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root), ViewableViewHolder {

    private val artwork: ImageView by lazy { itemBinding.artwork }

    /**
     * Holds the target of the load in flight, or of the last one, so that the next fill can cancel
     * it.
     */
    private var artworkTarget: CustomTarget<Bitmap>? = null

    /** To support addon viewability */
    override val viewableView: View = itemView

    fun fill(item: AddonMemberGetMemberData, listener: ComposedBaseAdapter.ResourceListener) {
        loadArtwork(item.type, item.image)

        artwork.setOnClickListener { dispatchItemClick(listener, item, it) }
    }

    private fun loadArtwork(type: MemberGetMemberType, imageUrl: String) {
        // HOST items fall back to the big placeholder and GUEST items to the small one; as a when
        // expression it has to cover every type, so a new type must be mapped here before the code
        // compiles.
        val fallbackRes = when(type) {
            MemberGetMemberType.HOST -> R.drawable.artwork_placeholder_mgm_big
            MemberGetMemberType.GUEST -> R.drawable.artwork_placeholder_mgm_small
        }
        // Cancels the previous item's request when the holder is reused, so a slower earlier load
        // cannot finish late and overwrite the new item's artwork.
        artworkTarget?.let { requestManager.clear(it) }
        artworkTarget = requestManager.asBitmap()
                .load(imageUrl)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .into(object : CustomTarget<Bitmap>() {
                    // Shows the bitmap and also makes the view visible.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        with(artwork) {
                            setImageBitmap(resource)
                            visibility = View.VISIBLE
                        }
                    }
                    // Glide calls this when the target is cleared, for example by the next
                    // requestManager.clear; the bitmap has to be released here because Glide may
                    // reuse it.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        artwork.setImageDrawable(placeholder)
                    }

                    // On failure, fallbackRes, captured from the enclosing call, shows the
                    // type-specific placeholder and makes the view visible.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        with(artwork) {
                            setImageResource(fallbackRes)
                            visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Passes only the item to the adapter listener.
     */
    private fun dispatchItemClick(adapterListener: ComposedBaseAdapter.ResourceListener, item: AddonMemberGetMemberData, clickedView: View) {
        adapterListener.onClick(item)
    }

}
