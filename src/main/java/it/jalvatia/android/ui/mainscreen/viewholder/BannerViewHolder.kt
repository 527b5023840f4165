/*
 * Shows a banner card with a title and a header image that Glide loads as a bitmap into a custom
 * target. `fill` shows the placeholder first and then starts the load; a failed load shows the
 * placeholder again, and a successful one hides it. When `cropImage` is set (by default on
 * non-tablets), each bitmap is passed through `circularCrop` at the view's measured size. If the
 * layout has a placeholder view, that view is shown instead of a tinted placeholder bitmap.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.Banner
import it.jalvatia.android.databinding.ItemBannerBinding
import it.jalvatia.android.utils.isTablet
import it.jalvatia.android.utils.circularCrop
import it.jalvatia.android.utils.toBitmap
import it.jalvatia.android.utils.viewability.ViewableViewHolder

/**
 * `cropImage` defaults to true on phones and false on tablets.
 */
class BannerViewHolder(itemBinding: ItemBannerBinding, private val glide: RequestManager, private val cropImage: Boolean = !isTablet(itemBinding.root.context)) :
    RecyclerView.ViewHolder(itemBinding.root), ViewableViewHolder {
    private val titleView: TextView = itemBinding.bannerTitle
    private val imageView: ImageView = itemBinding.bannerImage
    private val placeholderView: View? = itemBinding.bannerPlaceholder
    private val cardView: CardView = itemBinding.root
    override val viewableView: CardView
        get() = cardView
    /**
     * The tinted placeholder bitmap is built lazily, at most once per holder, and only when there
     * is no placeholder view.
     */
    private val placeholderBitmap: Bitmap? by lazy { createPlaceholderBitmap() }
    private val bannerBitmapTarget = object : CustomTarget<Bitmap>() {
        // Left empty, so clearing the target leaves whatever the image view currently shows.
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            showPlaceholder()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            placeholderView?.visibility = View.GONE
            showBitmap(resource, false)
        }

    }

    private fun createPlaceholderBitmap(): Bitmap? {
        val context = itemView.context
        // `mutate()` gives this drawable its own state, so the color filter does not tint other
        // users of the same resource. If the drawable cannot be loaded, the result is null.
        context.getDrawable(R.drawable.flyer_gib_placeholder)?.let { drawable ->
            ContextCompat.getColor(context, R.color.neutral_medium_dark_t1_a20).let { color ->
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
            return drawable.toBitmap()
        }
        return null
    }


    private fun showBitmap(bitmap: Bitmap?, isPlaceholder: Boolean) {
        if (cropImage) {
            val width = imageView.width
            val height = imageView.height
            // `circularCrop` needs the real size, so an unmeasured view retries after layout with
            // the same bitmap and flag.
            if (width <= 0 || height <= 0) {
                // Not measured yet: retry once the layout pass has run
                imageView.requestLayout()
                imageView.post {
                    showBitmap(bitmap, isPlaceholder)
                }
                return
            }

            val color = ContextCompat.getColor(imageView.context, R.color.neutral_medium_light_t2_a100)
            // A null bitmap stays null, which clears the image view. The `isPlaceholder` flag is
            // passed through to the crop.
            val cropped = bitmap?.let { it.circularCrop(width, height, color, isPlaceholder) }
            imageView.setImageBitmap(cropped)
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }


    private fun showPlaceholder() {
        // If a placeholder view exists, the image is cleared and the view is shown. Otherwise the
        // placeholder bitmap goes through `showBitmap`, so it is cropped too when `cropImage` is
        // set.
        placeholderView?.let {
            imageView.setImageDrawable(null)
            it.visibility = View.VISIBLE
        } ?: run {
            showBitmap(getPlaceholderBitmap(), true)
        }

    }

    /**
     * The `JvmName` keeps this function apart from the getter generated for the delegated
     * `placeholderBitmap` property, which would otherwise have the same JVM signature.
     */
    @JvmName("placeholderBitmap")
    private fun getPlaceholderBitmap(): Bitmap? = placeholderBitmap

    fun fill(item: Banner, clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)
        titleView.text = item.flyerGibGroup.groupTitle
        // The placeholder is reset on every bind, so a recycled holder never shows the previous
        // banner while the new one loads.
        showPlaceholder()
        item.flyerGibGroup.getGroupHeaderImageUrl(isTablet(itemView.context))
            .let { imageUrl ->
                if (imageUrl.isNotEmpty()) {
                    glide.asBitmap().load(imageUrl).into(bannerBitmapTarget)
                } else {
                    glide.clear(bannerBitmapTarget)
                }
            }
    }
}
