/*
 * Turns the known retailers into onboarding entries, picking and ordering them by the ids in the
 * onboarding remote config and attaching each one's logo address.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.data

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.GetLogoForRetailerRepository
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.OnBoardingDefaultRetailersRepository
import it.jalvatia.android.utils.remoteconfig.OnboardingRetailersRemoteConfig

/**
 * The retailers named by the onboarding remote config, in its order; without any, the known
 * retailers.
 */
class OnBoardingDefaultRetailersRepositoryImpl(
    private val onboardingRetailersRemoteConfig: OnboardingRetailersRemoteConfig,
    private val retailersRepository: RetailersRepository,
    private val getLogoForRetailerRepository: GetLogoForRetailerRepository,
) : OnBoardingDefaultRetailersRepository {

    override suspend fun getDefaultRetailers(): List<OnboardingRetailer> {
        val retailers = retailersRepository.getRetailers()
        val ids = onboardingRetailersRemoteConfig.getRemoteConfig().retailerIds
        // With config ids [7, 3, 99] and known ids 3, 5 and 7, the result is 7 then 3, and 99 has
        // no match and is dropped. An empty id list keeps every known retailer in the repository's
        // order.
        val chosen = if (ids.isEmpty()) retailers else ids.mapNotNull { id -> retailers.firstOrNull { it.id == id } }
        // A null name becomes an empty string, while the slug and the logo address may stay null.
        return chosen.map { retailer ->
            OnboardingRetailer(
                id = retailer.id,
                name = retailer.name.orEmpty(),
                slug = retailer.slug,
                logoUrl = getLogoForRetailerRepository.getLogoUrl(retailer)
            )
        }
    }
}
