package it.jalvatia.android.analytics.appsflyer

import it.jalvatia.android.DCApplication
import it.jalvatia.android.data.model.interfaces.IGenericResource

import kotlin.jvm.JvmStatic

object AppsFlyerHelper {
    // Keeps at most three resources of the types reported in the content list
    private fun filterContentResources(
        resources: List<IGenericResource>
    ): List<IGenericResource> = resources.filter {
        // The type filter runs before take(3). For example, among five resources where only the
        // 2nd and 4th match, both are kept in their order.
        when (it.resourceType) {
            13,
            15,
            18 -> true
            else -> false
        }
    }.take(3)

    /**
     * Sends a content list event for the filtered resources, if any remain
     */
    @JvmStatic
    fun sendResourceContentListEvent(
        resources: List<IGenericResource>
    ) {
        val filteredResources = filterContentResources(resources)

        // If no resource matches, no event is sent.
        if (filteredResources.isNotEmpty()) {
            DCApplication.appsFlyerProxy.trackEvent(
                AppsFlyerEvents.resourceContentList(filteredResources)
            )
        }
    }
}
