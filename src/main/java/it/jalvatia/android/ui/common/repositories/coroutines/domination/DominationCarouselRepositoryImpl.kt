/*
 * Fetches the domination for a location, maps the service result with the injected display
 * resolution and returns it only if it is valid. A missing coordinate, a failed call or an invalid
 * result all end as null through runCatching.
 */
package it.jalvatia.android.ui.common.repositories.coroutines.domination

import com.melretec.networking.service.domination.DominationServiceDao
import it.jalvatia.android.addon.contract.model.Domination
import it.jalvatia.android.data.mapper.toDomination
import it.jalvatia.android.di.DisplayResolution
import javax.inject.Inject

class DominationCarouselRepositoryImpl @Inject constructor(
    private val dominationService: DominationServiceDao,
    @DisplayResolution private val displayResolution: Int
) : DominationCarouselRepository {

    override suspend fun fetchDomination(latitude: Double?, longitude: Double?): Domination? =
        runCatching {
            require(latitude != null && longitude != null) { "latitude or longitude is null" }
            val domination = dominationService.getDomination(latitude, longitude)
                .map { it.toDomination(displayResolution) }
                .getOrNull()
            // This check also covers a failed service result, because getOrNull gives null there
            // and isValid is false for null.
            require(domination.isValid()) { "domination is not valid" }
            domination
        }.getOrNull()

    // A domination is usable only when it has pages and a resolved resource id.
    private fun Domination?.isValid(): Boolean =
        this != null && pages.isNotEmpty() && resourceId != -1
}
