/*
 * Produces the share link for a flyer product by feeding country resources and FlyerGib fields
 * into OnelinkProvider.Builder.
 */
package it.jalvatia.android.data.remote

import android.net.Uri
import androidx.core.net.toUri
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import kotlin.jvm.JvmStatic

object ViewerShareHelper {

    /**
     * Build the onelink share url
     * @param flyerGib the flyer source
     * @return the onelink url uri
     */
    @JvmStatic
    fun buildOnelinkShareUrl(flyerGib: FlyerGib): Uri {
        val resourceManager = getResourceManager()
        // The same web endpoint fills the web, Android and iOS parameters, while sub1 to sub3
        // carry the flyer id, page and item id. If the resource manager lacks a base URL or app
        // id, build() returns an empty string and the resulting Uri is empty.
        return OnelinkProvider.Builder()
            .baseUrl(resourceManager.dvcOnelinkBaseUrl)
            .appId(resourceManager.dvcsOnelinkAppId)
            .mediaSource(resourceManager.onelinkMediaSource)
            .campaign(OnelinkProvider.ACTIVE_PRODUCT_CAMPAIGN)
            .afDp(DCApiHelper.getShareEndpointForProductId(flyerGib))
            .afWebDp(DCApiHelper.getShareWebEndpointForProductId(flyerGib))
            .afAndroidUrl(DCApiHelper.getShareWebEndpointForProductId(flyerGib))
            .afiOSUrl(DCApiHelper.getShareWebEndpointForProductId(flyerGib))
            .afSub1(flyerGib.flyerId)
            .afSub2(flyerGib.flyerPage)
            .afSub3(flyerGib.id)
            .build()
            .toUri()
    }
}
