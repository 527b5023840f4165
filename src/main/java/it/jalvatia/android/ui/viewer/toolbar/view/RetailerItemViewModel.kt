package it.jalvatia.android.ui.viewer.toolbar.view

import androidx.lifecycle.ViewModel
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.utils.endpoint.domain.GetRetailerLogoUrlUseCase

class RetailerItemViewModel(
    private val getRetailerLogoUrlUseCase: GetRetailerLogoUrlUseCase,
) : ViewModel() {

    /**
     * Get the brand logo from the given retailer.
     *
     * @param retailer The [Retailer].
     *
     * @return The URL string.
     */
    fun getRetailerLogoUrl(retailer: Retailer): String? {
        // Only the retailer's logoId goes into the URL; a null result is passed through unchanged.
        return getRetailerLogoUrlUseCase.getLogoUrl(retailer.logoId)
    }
}
