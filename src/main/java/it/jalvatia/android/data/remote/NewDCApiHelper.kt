/*
 * Builds image URLs for categories, flyers and retailers by appending fixed path fragments to the
 * media endpoint from remote config, with a file-name suffix chosen from the device's display
 * resolution. Each public method reads the remote config on every call, so a changed endpoint is
 * used right away. Null inputs yield null rather than a partial URL.
 */
package it.jalvatia.android.data.remote

import android.content.Context
import com.melretec.common.remoteconfig.BaseRemoteConfig
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.utils.DisplayResolution
import it.jalvatia.android.utils.NewScreenHelper
import it.jalvatia.android.utils.remoteconfig.CoverBaseUrlConfigData
import it.jalvatia.android.utils.remoteconfig.MediaBaseUrlRemoteConfig
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

class NewDCApiHelper(
    private val context: Context,
    private val remoteConfig: BaseRemoteConfig<CoverBaseUrlConfigData> = MediaBaseUrlRemoteConfig()
) {
    /**
     * Created on first use, so the screen helper isn't built until a URL is actually requested.
     */
    private val screenHelperLazy = lazy { NewScreenHelper(context) }
    private val screenHelper by screenHelperLazy

    /**
     * @param category Category for wich device we need to get an image
     */
    fun getEndpointForCategoryImage(category: Category?): String? {
        category?.slug?.let {
            val categoriesBaseEndpoint = remoteConfig.getRemoteConfig().mediaEndpoint + "template/categorie-mobile/"
            val suffix = "_3.0" + if (screenHelper.displayResolution != DisplayResolution.LOW.value) "@2x" else ""
            return categoriesBaseEndpoint + it + suffix + ".png"
        }

        return null
    }

    /**
     * @param flyer Flyer for wich device we need to get an image
     */
    fun getEndpointForFlyerImage(flyer: Flyer?): String? {
        flyer?.id?.toString()?.let {
            val flyerBaseEndpoint = remoteConfig.getRemoteConfig().mediaEndpoint + "volantini/"
            val displayResolution = screenHelper.displayResolution
            val prefix: String = when {
                displayResolution == DisplayResolution.HIGH.value -> it + "@3x"
                displayResolution != DisplayResolution.LOW.value -> "big_$it"
                else -> it
            }
            return flyerBaseEndpoint + prefix + ".jpg"
        }

        return null
    }

    /**
     * @param retailer Retailer for wich device we need to get an image
     */
    fun getEndpointForRetailerImage(retailer: Retailer?): String? {
        retailer?.slug?.let {
            // The String overload never returns null, so this method returns null only when the
            // retailer or its slug is null.
            val url = getEndpointForRetailerImage(it)
            if (url != null) return url
        }

        return null
    }

    /**
     * @param retailerSlugProvided Retailer Slug for wich device we need to get an image
     */
    fun getEndpointForRetailerImage(retailerSlugProvided: String): String {
        val retailerBaseEndpoint = remoteConfig.getRemoteConfig().mediaEndpoint + "catene/segnalino_"
        val slug = retailerSlugProvided + if (screenHelper.displayResolution != DisplayResolution.LOW.value) "@2x" else ""
        return retailerBaseEndpoint + slug + ".png"
    }

    companion object
}
