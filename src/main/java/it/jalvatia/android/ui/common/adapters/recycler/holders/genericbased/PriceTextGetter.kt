/*
 * Returns the final-price text view from the carousel item binding; as a () -> TextView it can
 * initialize a lazy property.
 */
package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.widget.TextView
import it.jalvatia.android.databinding.ItemFlyerGibCarouselSpBinding

internal class PriceTextGetter(
    private val binding: ItemFlyerGibCarouselSpBinding
) :
    () -> TextView {

    override fun invoke(): TextView {
        return binding.flyerGibPrice
    }
}
