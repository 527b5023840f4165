/*
 * Builds the free-text content URL strings that are attached to ad requests, and logs each one.
 * Both public methods fall back to the bare HTTPS domain when they get no category or retailer,
 * and the category method also does so for highlight categories. The domain and the country are
 * read lazily from the resource manager on first use and kept for the life of the instance. The
 * country selects the localized latest-deals slug. Retailer strings also look up the retailer's
 * category through the two repositories.
 */
package it.jalvatia.android.ui.viewer.admob

import com.melretec.core.Country
import com.melretec.core.getCountry
import com.melretec.location.country.resources.ResourceManager
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.ext.getAdRequestFlyerType
import timber.log.Timber

class ContentUrlProviderImpl(
    private val categoriesRepository: CategoriesRepository = CategoriesRepository.get(),
    private val retailersRepository: RetailersRepository = RetailersRepository.get(),
    private val resourceManager: ResourceManager = getResourceManager()
) : ContentUrlProvider {

    /**
     * Read once on first use. If the domain is null, the string templates below insert the text
     * "null".
     */
    private val httpsDomain: String? by lazy {
        resourceManager.httpsDomain
    }

    private val country: Country by lazy {
        resourceManager.countryCode.getCountry
    }

    override fun getCategoryContentUrl(category: Category?): String? {
        return buildCategoryContentUrl(category).also {
            Timber.i("setContentUrl $it")
        }
    }

    override fun getFlyerContentUrl(retailer: Retailer?): String? {
        return buildFlyerContentUrl(retailer).also {
            Timber.i("setContentUrl $it")
        }
    }

    private fun buildCategoryContentUrl(category: Category?): String? {
        // Highlight categories get only the domain, the same as a null category.
        return if (category != null && !category.isHighlight()) {
            "site: $httpsDomain ${category.getSlug()} ${category.getName()}"
        } else {
            httpsDomain
        }
    }

    private fun buildFlyerContentUrl(retailer: Retailer?): String? {
        return if (retailer != null) {
            val category: Category? = categoriesRepository.getCategoryByRetailerId(retailersRepository, retailer.id)
            val flayerType: String? = retailer.getAdRequestFlyerType(country)
            "site: $httpsDomain ${category?.getSlug()} ${retailer.getSlug()} $flayerType ${getLatestDealsSlug()}-${retailer.getSlug()}"
        } else {
            httpsDomain
        }
    }

    /**
     * Every country not listed here, including any new one, gets the English slug.
     */
    private fun getLatestDealsSlug(): String = when (country) {
        Country.ITA -> "ultime-offerte"
        Country.FRA-> "dernieres-offres"
        Country.BRA, Country.MEX -> "ultimas-ofertas"
        else -> "latest-deals"
    }
}
