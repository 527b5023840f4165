/*
 * Renders one carousel page: fill, run on each bind, rewires the image's touch forwarding, loads
 * the page image through the shared Glide RequestManager, and styles and wires the call-to-action
 * button. Listeners are set again on every bind, so a recycled holder reports the page it
 * currently shows; the image and button views are read lazily from the binding.
 */
package it.jalvatia.android.utils.domination

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.PageDomination
import it.jalvatia.android.databinding.ItemDominationCarouselPageBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.utils.isTablet
import it.jalvatia.android.utils.ext.toColorOrDefault

class DominationCarouselAddonPageViewHolder(
    itemBinding: ItemDominationCarouselPageBinding,
    private val listener: ComposedBaseAdapter.ResourceListener,
    private val glide: RequestManager,
    private val onDominationInteractionListener: DominationListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val image by lazy { itemBinding.newDominationPageImage }
    private val button by lazy { itemBinding.newDominationPageCta }

    @SuppressLint("ClickableViewAccessibility")
    fun fill(page: PageDomination) {
        image.setOnTouchListener { v, event ->
            onDominationInteractionListener.onTouch(v, event)
            // Returning true consumes each touch on the image after forwarding it, so the image's
            // own click handling never runs.
            true
        }
        loadImage(page.image, page.type)
        bindButton(page, listener)
    }

    private fun loadImage(imageUrl: String, imageType: String) {
        // On phones the image is forced square at the getImageSize value; tablets keep the
        // layout's size.
        if (!isTablet(image.context)) {
            val size = image.context.getImageSize()
            image.layoutParams.width = size
            image.layoutParams.height = size
        }

        glide.getImageLoader(imageType, {}) {
            image.scaleType = ImageView.ScaleType.FIT_CENTER
        }.load(imageUrl)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .placeholder(R.drawable.icon_no_media)
            .into(image)
    }

    private fun bindButton(page: PageDomination, listener: ComposedBaseAdapter.ResourceListener) {
        // Page-supplied colors fall back to primary_t1_a100 for the background and
        // neutral_light_t1_a100 for the text via toColorOrDefault.
        button.backgroundTintList =
            ColorStateList.valueOf(
                page.buttonBgColor.toColorOrDefault(
                    ContextCompat.getColor(
                        button.context,
                        R.color.primary_t1_a100
                    )
                )
            )
        button.setTextColor(
            page.buttonLabelColor.toColorOrDefault(
                ContextCompat.getColor(
                    button.context,
                    R.color.neutral_light_t1_a100
                )
            )
        )

        button.text = page.buttonCta
        button.setOnClickListener {
            // The interaction callback runs before the resource listener receives the page.
            onDominationInteractionListener.onClickButton()
            listener.onClick(page)
        }
    }
}
