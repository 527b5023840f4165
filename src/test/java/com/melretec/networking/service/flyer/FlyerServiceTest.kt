package com.melretec.networking.service.flyer

import com.melretec.core.Country
import com.melretec.networking.ApiOrchestrationImpl
import com.melretec.networking.service.flyer.endpoints.FlyerEndPoints
import com.melretec.networking.service.flyer.response.FlyerDTO
import com.melretec.networking.service.mobileuser.MobileUserHandler
import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.response.MobileUserDTO
import com.melretec.networkingcore.DeviceInfo
import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.buildGson
import com.melretec.networkingcore.exception.NetworkingResponseWith4xxException
import com.melretec.networkingcore.buildOkHttpClientCoroutinesNetworking
import com.melretec.networkingcore.buildRetrofitInstance
import com.melretec.networkingcore.getAuthorization
import it.jalvatia.android.data.remote.ApiKey
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.data.remote.PublicationKey
import it.jalvatia.android.data.remote.UserAuth
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.utils.ApplicationInfoProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * FlyerService's queries, reached through ApiOrchestration as the app builds it, against the backend stand-in serving stubs/backend/data.json.
 */
@RunWith(RobolectricTestRunner::class)
class FlyerServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()

        // Milan's centre: SuperPrimo (11, supermarkets), Elettromondo (13) and CasaViva (14) have
        // stores within 30 km; Mercato Verde (12, supermarkets) has one only in Rome.
        const val MILAN_LAT = 45.4642
        const val MILAN_LNG = 9.19
        const val ROME_LAT = 41.9
        const val ROME_LNG = 12.48
    }

    /**
     * ApiOrchestration built with the arguments it/jalvatia/android/utils/NetworkingUtils.kt's
     * initNetworkingIfNeeded passes. Its DeviceInfoProvider is missing and MobileUserHandlerImpl
     * is not in this build yet, so those two are plain objects here: no device details, and no
     * mobile user can be requested (as MobileUserHandlerImpl answers while no position is set).
     */
    private val flyers: FlyerServiceDao by lazy {
        val context = RuntimeEnvironment.getApplication()
        val environment = Environment.PRODUCTION
        val deviceInfo = object : DeviceInfo {
            override val androidVersion: String? = null
            override val device: String? = null
            override val model: String? = null
            override val osVersion: String? = null
            override val cpuArch: String? = null
            override val displayDensity: Float? = null
            override val displayWidth: Int? = null
            override val displayHeight: Int? = null
            override val carrier: String? = null
            override val connectionMode: String? = null
            override val localeOfDevice: String? = null
        }
        val mobileUserHandler = object : MobileUserHandler {
            override fun canMobileUserBeRequired() = false
            override fun getMobileUserRequestObject(melmerioMigrationMuid: String?): MobileUserRequest =
                throw IllegalArgumentException("no position")
            override fun onNewMobileUser(country: Country, mobileUserDTO: MobileUserDTO) = Unit
        }
        ApiOrchestratorProvider.apiOrchestration = ApiOrchestrationImpl(
            Country.ITA,
            environment,
            UserAuth(environment),
            ApiKey(environment),
            PublicationKey(),
            ApplicationInfoProvider(context),
            deviceInfo,
            context.cacheDir,
            context,
            mobileUserHandler,
            MainScope()
        )
        ApiOrchestratorProvider.apiOrchestration.flyerServiceDao
    }

    private fun Result<List<FlyerDTO>>.ids() = getOrThrow().map { it.id }

    @Test
    fun flyerById() = runBlocking {
        val flyer = flyers.getFlyer(1001).getOrThrow()!!
        assertEquals("Offerte della settimana", flyer.title)
        assertEquals(11, flyer.retailerId)
        assertTrue(flyer.startDate!!.before(flyer.endDate))
        // an unknown id is the server's 404, mapped to the 4xx networking exception
        assertTrue(flyers.getFlyer(9999).exceptionOrNull() is NetworkingResponseWith4xxException)
    }

    @Test
    fun flyersForCategoryArePaged() = runBlocking {
        // In Rome both supermarkets are near: five flyers, nearest retailer first
        assertEquals(listOf(1001, 1002, 1003, 1004, 1005), flyers.getUnlimitedFlyersForCategory(1, ROME_LAT, ROME_LNG).ids())
        assertEquals(listOf(1001, 1002), flyers.getFlyersForCategory(1, ROME_LAT, ROME_LNG, 2).ids())
        // FlyerService always asks for page 1; the next page through the same endpoint
        val page2 = buildRetrofitInstance(buildOkHttpClientCoroutinesNetworking(null, HttpLoggingInterceptor.Level.NONE), buildGson())
            .create(FlyerEndPoints::class.java)
            .getFlyers(
                "${backend.baseUrl}ita/categories/1/flyers.json",
                getAuthorization(UserAuth(Environment.PRODUCTION).getApiUser(), UserAuth(Environment.PRODUCTION).getApiPassword()),
                "test",
                ApiKey(Environment.PRODUCTION).key,
                "$ROME_LAT,$ROME_LNG",
                2,
                2
            ).body()!!
        assertEquals(listOf(1003, 1004), page2.data.map { it.flyer.id })
        assertEquals(5, page2.metadata?.totalCount)
    }

    @Test
    fun flyersForRetailerAndStore() = runBlocking {
        val forRetailer = flyers.getFlyersForRetailer(11, MILAN_LAT, MILAN_LNG, 10).getOrThrow()
        assertEquals(listOf(1001, 1002, 1003), forRetailer.map { it.id })
        // store 111 is about 450 m away
        assertTrue(forRetailer.all { it.distance in 0.4..0.5 })
        assertEquals(listOf(1001, 1002, 1003), flyers.getFlyersForStore(11, 111, MILAN_LAT, MILAN_LNG, 10).ids())
        // store 121 belongs to Mercato Verde, not to SuperPrimo
        assertTrue(flyers.getFlyersForStore(11, 121, MILAN_LAT, MILAN_LNG, 10).exceptionOrNull() is NetworkingResponseWith4xxException)
    }

    @Test
    fun coordinatesKeepOnlyNearbyFlyers() = runBlocking {
        // Mercato Verde's flyers (1004, 1005) are left out in Milan
        assertEquals(listOf(1001, 1002, 1003), flyers.getFlyersForCategory(1, MILAN_LAT, MILAN_LNG, 10).ids())
        assertEquals(listOf(1006, 1007), flyers.getFlyersForCategory(2, MILAN_LAT, MILAN_LNG, 10).ids())
        // SuperPrimo's store 111 is in Milan, so from Rome it is too far
        assertEquals(emptyList<Int>(), flyers.getFlyersForStore(11, 111, ROME_LAT, ROME_LNG, 10).ids())
    }
}
