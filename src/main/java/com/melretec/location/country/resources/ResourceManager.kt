/*
 * Serves per-country configuration to the rest of the app. Most properties look up a dotted key in
 * CountryManager as a string or double and give null when the key is absent. The flag, header,
 * name resource and locale come instead from CountryFactory's current country. Each getter reads
 * again on every access, so values follow whatever the managers hold at call time. One instance is
 * kept in the companion, and the first getInstance call fixes which managers and context it uses.
 */
package com.melretec.location.country.resources

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.melretec.core.Country
import com.melretec.core.getCountryCode
import com.melretec.location.country.CountryManager
import com.melretec.location.country.factory.CountryFactory
import java.util.Locale

class ResourceManager private constructor(
    private val countryManager: CountryManager,
    private val countryFactory: CountryFactory,
    private val context: Context
) : LiftOffResource {
    /**
     * Built only when both coordinates are present: 41.9 and 12.5 give LatLng(41.9, 12.5), while a
     * missing longitude gives null.
     */
    val defaultLocation: LatLng?
        get() {
            val lat = countryManager.getDouble("default.latitude")
            val lng = countryManager.getDouble("default.longitude")

            return if (lat != null && lng != null) LatLng(lat, lng) else null
        }

    val httpsDomain: String?
        get() = domain?.let { "https://www.${it}/" }

    /**
     * A string resource id from the current country, turned into text by countryName.
     */
    @get:StringRes
    private val countryNameResourceId: Int
        get() = countryFactory.currentCountry.countryNameResource

    val activeProductIdShareEndpoint: String?
        get() = countryManager.getString("active_product.endpoint.share")

    val adWordsConversionId: String?
        get() = countryManager.getString("adwords.conversion.id")

    val appsFlyerAppId: String?
        get() = countryManager.getString("appsflyer.app.id")

    val apptimizeKey: String?
        get() = countryManager.getString("apptimize.app.id")

    /**
     * Falls back to the code for Country.ITA when the key is missing, so this property is never
     * null.
     */
    val countryCode: String
        get() = countryManager.getString("country.code") ?: getCountryCode(Country.ITA)

    /**
     * Resolved through the stored context on each read, so it follows the country current at call
     * time.
     */
    val countryName: String
        get() = context.getString(countryNameResourceId)

    val deeplinkEndpoint: String?
        get() = countryManager.getString("deeplink.endpoint")

    val defaultLocationName: String?
        get() = countryManager.getString("default.location.name")

    val domain: String?
        get() = countryManager.getString("domain")

    val dvcOnelinkBaseUrl: String?
        get() = countryManager.getString("onelink.baseurl")

    val dvcsOnelinkAppId: String?
        get() = countryManager.getString("onelink.appid")

    val fcmAdminApiKeyId: String?
        get() = countryManager.getString("fcm.admin.api.key")

    val fcmAdminApplicationId: String?
        get() = countryManager.getString("fcm.admin.application.id")

    val fcmAdminProjectId: String?
        get() = countryManager.getString("fcm.admin.project.id")

    val fcmAdminSenderId: String?
        get() = countryManager.getString("fcm.admin.sender.id")

    val fcmGlobalApiKeyId: String?
        get() = countryManager.getString("fcm.global.api.key")

    val fcmGlobalApplicationId: String?
        get() = countryManager.getString("fcm.global.application.id")

    val fcmGlobalProjectId: String?
        get() = countryManager.getString("fcm.global.project.id")

    val fcmGlobalSenderId: String?
        get() = countryManager.getString("fcm.global.sender.id")

    @get:DrawableRes
    val flagDrawable: Int
        get() = countryFactory.currentCountry.flagDrawable

    val geocoderCountryCode: String?
        get() = countryManager.getString("geocoder.country.code")

    @get:DrawableRes
    val headerDrawable: Int
        get() = countryFactory.currentCountry.headerDrawable

    val isoCountry: String?
        get() = countryManager.getString("iso.country.code")

    override val liftOffAppId: String?
        get() = countryManager.getString("liftoff.app.id")

    val locale: Locale
        get() = countryFactory.currentCountry.locale

    val oguryAssetKey: String?
        get() = countryManager.getString("ogury.assetkey")

    val onelinkMediaSource: String?
        get() = countryManager.getString("onelink.pid")

    companion object {
        // Shared by all callers once created; the first set of constructor arguments stays in use.
        private var instance: ResourceManager? = null

        fun getInstance(
            countryManager: CountryManager,
            countryFactory: CountryFactory,
            context: Context
        ): ResourceManager {
            // Later calls skip construction and ignore their arguments, returning the instance
            // built on the first call.
            if (instance == null) {
                instance = ResourceManager(countryManager, countryFactory, context)
            }
            return instance!!
        }
    }
}
