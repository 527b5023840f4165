/*
 * Holds the retailer-logo URL use case for the preferred-retailer header, with no members of its
 * own.
 */
package it.jalvatia.android.ui.preferredretailers.compose.view

import androidx.lifecycle.ViewModel
import it.jalvatia.android.utils.endpoint.domain.GetRetailerLogoUrlUseCase

class HeaderPreferredRetailerViewModel(private val getRetailerLogoUrlUseCase: GetRetailerLogoUrlUseCase) : ViewModel(){
}
