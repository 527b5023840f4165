/*
 * Reads the item count behind a CTA box type for the current country, then builds the box with its
 * texts resolved from string resources. Any failure along the way gives null instead of a box.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import android.content.Context
import it.jalvatia.android.DCApplication
import it.jalvatia.android.addon.contract.model.AddonCtaBoxData
import it.jalvatia.android.addon.contract.model.CtaBoxCopy
import it.jalvatia.android.addon.contract.model.CtaBoxType
import it.jalvatia.android.ui.common.repositories.utils.CtaBoxCopyProvider
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListItemRepository
import it.jalvatia.android.utils.country.getCountryManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class CtaBoxRepositoryImpl @Inject constructor(
    private val preferredRetailerRepository: PreferredRetailerRepository,
    private val shoppingListItemRepository: ShoppingListItemRepository,
    private val ctaBoxCopyProvider: CtaBoxCopyProvider,
) : CtaBoxRepository {

    /**
     * runCatching covers the country lookup, the count flows and the string lookups, so a failure
     * in any of them gives null.
     */
    override suspend fun fetchCtaBox(ctaBoxType: CtaBoxType): AddonCtaBoxData? = runCatching {
        val countryCode = getCountryManager().countryCodeForCurrentCountry.orEmpty()
        val count = when (ctaBoxType) {
            // first() takes only the current count and then stops collecting, so the box does not
            // follow later changes.
            CtaBoxType.SHOPPING_LIST -> shoppingListItemRepository.getShoppingListItemsCount(countryCode).first()
            CtaBoxType.PREFERRED_RETAILER -> preferredRetailerRepository.getPreferredRetailersCount(countryCode).first()
        }
        AddonCtaBoxData(ctaBoxType, count, copyFor(ctaBoxType, count, DCApplication.getAppContext()))
    }.getOrNull()

    /**
     * The counter text is resolved here with the count, as the box shows it.
     */
    private fun copyFor(ctaBoxType: CtaBoxType, count: Int, context: Context): CtaBoxCopy {
        val copy = ctaBoxCopyProvider.getCopy(ctaBoxType)
        // The count is used twice: once to choose the plural form and once as the format argument.
        // For example, in English 1 picks the "one" form and 3 the "other" form, each filled with
        // the number.
        return CtaBoxCopy(
            title = context.getString(copy.title),
            button = context.getString(copy.button),
            emptyMessage = context.getString(copy.emptyMessage),
            counterMessage = context.resources.getQuantityString(copy.counterMessage, count, count)
        )
    }
}
