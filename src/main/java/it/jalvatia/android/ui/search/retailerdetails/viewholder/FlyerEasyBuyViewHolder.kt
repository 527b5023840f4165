/*
 * Binds a flyer's easy-buy promotion into a list row. fill sets the click listener, then
 * buildConfig collects the title, description, image URL and label from the flyer settings. Only
 * when all the required parts exist does it load the image through Glide and set the three text
 * views. The child views come from the binding through lazy delegates and are resolved on first
 * use by the private getters.
 */
package it.jalvatia.android.ui.search.retailerdetails.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.DCApplication
import it.jalvatia.android.databinding.ItemFlyerEasybuyBinding
import it.jalvatia.android.utils.viewability.ViewableViewHolder
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

class FlyerEasyBuyViewHolder(
    itemBinding: ItemFlyerEasybuyBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root),
    ViewableViewHolder {
    private val imageViewLazy: Lazy<ImageView> = lazy {
        itemBinding.itemEasybuyImage
    }

    private val titleViewLazy: Lazy<TextView> = lazy {
        itemBinding.itemEasybuyTitle
    }

    private val descriptionViewLazy: Lazy<TextView> = lazy {
        itemBinding.itemEasybuyDescription
    }

    private val labelViewLazy: Lazy<TextView> = lazy {
        itemBinding.itemEasybuyLabel
    }

    override val viewableView: View = itemView

    data class FlyerEasyBuyConfig(
        val title: String,
        val description: String,
        val imageUrl: String,
        val label: String
    )

    /**
     * Returns null when the flyer has no easy-buy settings, when the title or description is null
     * or blank, or when no image matches the display resolution reported by DCApplication.
     */
    private fun buildConfig(flyer: Flyer): FlyerEasyBuyConfig? {
        return flyer.settings?.easyBuy?.let {
            val displayResolution = DCApplication.getDisplayResolution()

            val imageUrl = it.assets?.getImageByResolution(displayResolution)
            val title = it.title
            val description = it.description

            if (title.isNullOrBlank() || description.isNullOrBlank() || imageUrl == null) {
                // Do not display something we don't have info to display.
                null
            } else {
                // The label is taken only from the first spotlight entry; an empty spotlight list
                // or a null label gives an empty string, so the label view is cleared rather than
                // skipped.
                val label = flyer.settings.spotlightArray.firstOrNull()?.label ?: ""

                FlyerEasyBuyConfig(
                    title = title,
                    description = description,
                    imageUrl = imageUrl,
                    label = label
                )
            }
        }
    }

    fun fill(flyer: Flyer, clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)
        // The click listener is set before this check, so a row without a usable config still
        // responds to clicks, but none of its views are written.
        val config = buildConfig(flyer) ?: return

        glide
            .load(config.imageUrl)
            .into(imageView)


        titleView.text = config.title
        descriptionView.text = config.description
        labelView.text = config.label
    }

    private val descriptionView: TextView get() = descriptionViewLazy.value
    private val imageView: ImageView get() = imageViewLazy.value
    private val labelView: TextView get() = labelViewLazy.value

    private val titleView: TextView get() = titleViewLazy.value
}
