/*
 * Returns the logo icon image view nested in the binding's logo layout; as a () -> ImageView it
 * can initialize a lazy property.
 */
package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.widget.ImageView
import it.jalvatia.android.databinding.ItemFlyerGibCarouselSpBinding

internal class LogoIconGetter(
    private val binding: ItemFlyerGibCarouselSpBinding
) :
    () -> ImageView {

    override fun invoke(): ImageView {
        return binding.layoutGibLogo.icon
    }
}
