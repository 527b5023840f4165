package it.jalvatia.android.ui.viewer.productslist.viewholder

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemLandingProductsExpirationBinding
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProductsItem
import java.text.DateFormat

/**
 * The validity of the flyer above its products: until the end date, or from the start to the end
 * date when the start is not hidden.
 */
class LandingProductsExpirationViewHolder(
    private val binding: ItemLandingProductsExpirationBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun fill(item: LandingProductsItem.Expiration) {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val context = binding.root.context
        binding.landingProductsExpiration.text = if (item.hideUnpublishDate) {
            context.getString(R.string.landing_products_valid_until, format.format(item.endDate))
        } else {
            context.getString(
                R.string.landing_products_valid_from_to,
                format.format(item.startDate),
                format.format(item.endDate)
            )
        }
    }
}
