/*
 * Builds media and share URLs for retailers, categories, flyers and product items. Image URLs join
 * the remotely configured media endpoint, a folder and a file name whose suffix depends on
 * DCApplication.displayResolution. Share URLs either fill a positional format string from the
 * resource manager or replace {{...}} placeholders in remote-config templates. The template-based
 * share builders return null instead of throwing when the domain or template is blank.
 */
package it.jalvatia.android.data.remote

import it.jalvatia.android.DCApplication
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.utils.ScreenHelper
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.remoteconfig.MediaBaseUrlRemoteConfig
import it.jalvatia.android.utils.remoteconfig.ShareUrlsRemoteConfig
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import java.util.Locale

object DCApiHelper {

    /**
     * A null retailer gives null; otherwise the call goes to the slug overload at the end of the
     * object.
     */
    @JvmStatic
    fun getEndpointForRetailerImage(retailer: Retailer?): String? =
        retailer?.run {
            getEndpointForRetailerImage(slug)
        }
    
    /**
     * Only shareable flyers get a URL, and it always points at page 1.
     */
    @JvmStatic
    fun getShareEndpointForFlyer(flyer: Flyer?): String? =
        flyer?.takeIf { it.isShareable() }?.run {
            buildFlyerShareUrl(id, 1)
        }
    
    @JvmStatic
    fun getShareEndpointForProductId(data: FlyerGib): String? =
        data.run {
            buildProductIdShareUrl(flyerId, flyerPage, id)
        }

    @JvmStatic
    fun getShareWebEndpointForProductId(data: FlyerGib): String? =
        data.run {
            buildProductIdShareWebUrl(flyerId, flyerPage, id)
        }
    
    fun getEndpointForCategoryImage(category: Category?): String? {
        // The inner return exits the function directly, so the value of the let block itself is
        // never used.
        return category?.let {
            var categoryImageFinalName = category.slug + "_3.0"
            if (DCApplication.displayResolution != ScreenHelper.DisplayResolution.LOW.value) {
                categoryImageFinalName = "$categoryImageFinalName@2x"
            }
            return MediaBaseUrlRemoteConfig().getRemoteConfig().mediaEndpoint +
                "template/categorie-mobile/" +
                "$categoryImageFinalName.png"
        }
    }
    
    fun getEndpointForFlyerImage(flyer: Flyer?): String? {
        return flyer?.let {
            var flyerIdWithFormat: String = flyer.id.toString()
            when (DCApplication.displayResolution) {
                ScreenHelper.DisplayResolution.LOW.value -> {
                    // do nothing
                }
                ScreenHelper.DisplayResolution.HIGH.value -> flyerIdWithFormat = "$flyerIdWithFormat@3x"
                else -> flyerIdWithFormat = "big_$flyerIdWithFormat"
            }
            return MediaBaseUrlRemoteConfig().getRemoteConfig().mediaEndpoint + "volantini/" + "$flyerIdWithFormat.jpg"
        }
    }
    
    /**
     * Returns null when no endpoint format is configured. Otherwise flyerId, flyerPage and id fill
     * the format in that order, and Locale.US keeps number formatting independent of the device
     * locale.
     */
    private fun buildProductIdShareUrl(flyerId: Int, flyerPage: Int, id: String?): String? {
        return getResourceManager().activeProductIdShareEndpoint?.let {
            return String.format(
                Locale.US,
                it,
                flyerId,
                flyerPage,
                id
            )
        }
    }

    private fun buildProductIdShareWebUrl(flyerId: Int, flyerPage: Int, flyerGibId: String?): String? {
        // A null or empty domain, or an empty template, fails require. runCatching turns that
        // failure, or any exception from remote config, into null.
        return runCatching {
            val shareFlyerGibUrl = ShareUrlsRemoteConfig().getRemoteConfig().shareFlyerGibUrl
            val domain = getResourceManager().domain

            require(domain.isNullOrEmpty().not() && shareFlyerGibUrl.isNotEmpty())

            // Placeholders missing from the template are simply left out. For example, template
            // {{flyer_id}}-{{page}} with flyer 7 and page 2 gives 7-2. A null flyerGibId fills its
            // placeholder with an empty string.
            shareFlyerGibUrl
                .replace("{{domain}}", domain!!)
                .replace("{{flyer_id}}", flyerId.toString())
                .replace("{{page}}", flyerPage.toString())
                .replace("{{gib_id}}", flyerGibId ?: "")
        }.getOrNull()
    }

    /**
     * Uses the same validation and substitution as the product web URL, but without the gib id.
     */
    private fun buildFlyerShareUrl(flyerId: Int, page: Int): String? {
        return runCatching {
            val shareFlyerUrl = ShareUrlsRemoteConfig().getRemoteConfig().shareFlyerUrl
            val domain = getResourceManager().domain

            require(domain.isNullOrEmpty().not() && shareFlyerUrl.isNotEmpty())

            shareFlyerUrl
                .replace("{{domain}}", domain!!)
                .replace("{{flyer_id}}", flyerId.toString())
                .replace("{{page}}", page.toString())
        }.getOrNull()
    }
    
    fun getEndpointForRetailerImage(retailerSlugProvided: String): String {
        var retailerSlug = retailerSlugProvided
        if (DCApplication.displayResolution != ScreenHelper.DisplayResolution.LOW.value) {
            retailerSlug = "$retailerSlug@2x"
        }
        return MediaBaseUrlRemoteConfig().getRemoteConfig().mediaEndpoint + "catene/" + "segnalino_" + "$retailerSlug.png"
    }
}
