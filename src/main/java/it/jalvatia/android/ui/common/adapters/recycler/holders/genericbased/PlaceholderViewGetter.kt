/*
 * Returns the placeholder image view from the carousel item binding; as a () -> ImageView it can
 * initialize a lazy property.
 */
package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.widget.ImageView
import it.jalvatia.android.databinding.ItemFlyerGibCarouselSpBinding

internal class PlaceholderViewGetter(
    private val binding: ItemFlyerGibCarouselSpBinding
) :
    () -> ImageView {

        override fun invoke(): ImageView {
        return binding.flyerGibPlaceholder
    }
}
