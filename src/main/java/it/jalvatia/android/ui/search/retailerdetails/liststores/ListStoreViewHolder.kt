/*
 * Binds one store row. It resolves the store's retailer through getRetailer, which by default is
 * the shared RetailersRepository, then shows that retailer's logo and name with the store's
 * address and its distance. The four views are read lazily from the binding through the private
 * getters, and each one is looked up once. A click on the row passes the bound store to
 * clickListener.
 */
package it.jalvatia.android.ui.search.retailerdetails.liststores

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemStoreBottomSheetBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.utils.HandleDistance
import it.jalvatia.android.utils.ViewHelper
import java.util.Locale

class ListStoreViewHolder(
        private val binding: ItemStoreBottomSheetBinding,
        private val glide: RequestManager,
        private val clickListener: (Store) -> Unit,
        private val getRetailer: (Int) -> Retailer? = { RetailersRepository.get().getRetailerById(it) },
        private val handleDistance: HandleDistance = HandleDistance()
) : RecyclerView.ViewHolder(binding.root) {
    // region val and var
    private val logoViewLazy: Lazy<ImageView> = lazy { binding.retailerLogo.icon }
    // Each lazy property resolves its view from the binding only on first access.
    private val nameViewLazy: Lazy<TextView> = lazy { binding.retailerName }
    private val addressViewLazy: Lazy<TextView> = lazy { binding.retailerAddress }
    private val distanceViewLazy: Lazy<TextView> = lazy { binding.retailerDistance }
    // endregion

    // region private fun
    private fun handleItemClick(store: Store, @Suppress("UNUSED_PARAMETER") view: View) {
        // Only the store is forwarded, and the clicked view is ignored.
        clickListener(store)
    }
     // endregion

    // region public fun
    fun fill(store: Store?) {
        // A null store, or a retailer id with no match, returns before any view or click listener
        // is set.
        if (store == null) return
        val retailer = getRetailer(store.retailerId) ?: return

        // The listener is replaced on every fill, so a click always reports the store bound last.
        binding.root.setOnClickListener { view -> handleItemClick(store, view) }

        glide.load(DCApiHelper.getEndpointForRetailerImage(retailer))
                .placeholder(R.drawable.icon_full_star)
                .into(logoView)
        retailerNameView.text = retailer.name
        val address = store.address
        // The city is lowercased, and then only its first character is title-cased: "SAN MARCO"
        // becomes "San marco".
        val city = store.city?.lowercase(Locale.getDefault())?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        // Without a city, only the address is shown.
        addressView.text = if (city != null) "$address - $city" else "$address"

        // The distance shows only when it is positive and allowed; otherwise the view is hidden.
        if (store.distance > 0 && handleDistance.canShowDistance()) {
            // This local copy reads the lazy view once for the two writes below.
            val distanceView = distanceView
            distanceView.text = ViewHelper.getDistanceString(store.distance)
            distanceView.visibility = View.VISIBLE
        } else {
            distanceView.visibility = View.GONE
        }
    }

    // endregion

    // region getter

    private val addressView: TextView
        get() = addressViewLazy.value

    private val distanceView: TextView
        get() = distanceViewLazy.value

    private val logoView: ImageView
        get() = logoViewLazy.value

    private val retailerNameView: TextView
        get() = nameViewLazy.value
    // endregion
}
