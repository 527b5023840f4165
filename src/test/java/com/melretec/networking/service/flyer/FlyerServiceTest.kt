/*
 * Robolectric tests that build FlyerServiceDao through ApiOrchestrationImpl against a local HTTP
 * backend held in a class rule. They check flyer lookups by id, category, retailer and store, with
 * nearby-location filtering. They also check how a 404, a 500, a list without the flyer and an
 * unserved country surface as failures. Each query returns a Result, so tests call getOrThrow or
 * exceptionOrNull instead of catching.
 */
package com.melretec.networking.service.flyer

import android.app.Application
import com.melretec.core.Country
import com.melretec.networking.ApiOrchestrationImpl
import com.melretec.networking.service.flyer.endpoints.FlyerEndPoints
import com.melretec.networking.service.flyer.response.FlyerDTO
import com.melretec.networking.service.mobileuser.MobileUserHandler
import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.response.MobileUserDTO
import com.melretec.networkingcore.ApplicationInfo
import com.melretec.networkingcore.BACKEND_URL_PROPERTY
import com.melretec.networkingcore.DeviceInfo
import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.buildGson
import com.melretec.networkingcore.buildOkHttpClientCoroutinesNetworking
import com.melretec.networkingcore.buildRetrofitInstance
import com.melretec.networkingcore.exception.NetworkingException
import com.melretec.networkingcore.exception.NetworkingResponseWith4xxException
import com.melretec.networkingcore.exception.NetworkingResponseWith5xxException
import com.melretec.networkingcore.getAuthorization
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.publication.PublicationKeyProvider
import com.sun.net.httpserver.HttpServer
import it.jalvatia.android.testing.BackendStandIn
import java.net.InetSocketAddress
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
import org.robolectric.annotation.Config

/**
 * FlyerService's queries, reached through ApiOrchestrationImpl, against the backend stand-in serving
 * stubs/backend/data.json; then its error paths.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlyerServiceTest {

    companion object {
        /**
         * The class rule starts the backend once for all tests; its baseUrl is used for page 2 and
         * to restore BACKEND_URL_PROPERTY.
         */
        @ClassRule
        @JvmField
        val backend = BackendStandIn()

        // Milan's centre: SuperPrimo (11) has store 111 about 450 m away. In Rome both supermarkets
        // (category 1: SuperPrimo 11 and Mercato Verde 12) have stores nearby.
        const val MILAN_LAT = 45.4642
        const val MILAN_LNG = 9.19
        const val ROME_LAT = 41.9
        const val ROME_LNG = 12.48
    }

    /** The app's credentials and keys are app classes (it/jalvatia/android/data/remote): plain values here. */
    private val credentials = object : ApiUserAndPasswordProvider {
        override fun getApiUser() = "test-user"
        override fun getApiPassword() = "test-password"
    }
    private val apiKey = object : ApiKeyProvider { override val key = "test-key" }

    /** ApiOrchestrationImpl as NetworkingUtils.initNetworkingIfNeeded builds it; no mobile user is requested. */
    private fun flyerService(country: Country = Country.ITA): FlyerServiceDao {
        // Every call builds a new orchestration; flyers holds one per test, while the 5xx and
        // country tests build their own.
        val context = RuntimeEnvironment.getApplication()
        val applicationInfo = object : ApplicationInfo {
            override fun getLoggingAppName(country: Country) = "test"
            override val store = "test"
            override val appVersionName = "1.0"
            override val buildVersion = 1
            override val packageName = "it.jalvatia.android"
        }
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
        // Environment.PRODUCTION is passed, yet requests go to the URL in BACKEND_URL_PROPERTY,
        // which the 5xx test repoints.
        return ApiOrchestrationImpl(
            country, Environment.PRODUCTION, credentials, apiKey,
            object : PublicationKeyProvider { override val key = "test-publication-key" },
            applicationInfo, deviceInfo, context.cacheDir, context, mobileUserHandler, MainScope()
        ).flyerServiceDao
    }

    /**
     * Built on first use; JUnit makes a new test instance, and so a new service, for each test.
     */
    private val flyers by lazy { flyerService() }

    /**
     * Unwraps the Result, rethrowing its failure, and keeps only the flyer ids in order.
     */
    private fun Result<List<FlyerDTO>>.ids() = getOrThrow().map { it.id }

    @Test
    fun flyerById() = runBlocking {
        val flyer = flyers.getFlyer(1001).getOrThrow()!!
        assertEquals("Offerte della settimana", flyer.title)
        assertEquals(11, flyer.retailerId)
        // The !! calls require both dates for this flyer; a missing one throws.
        assertTrue(flyer.startDate!!.before(flyer.endDate))
    }

    @Test
    fun flyersForCategoryArePagedAndKeepOnlyNearbyRetailers() = runBlocking {
        // In Rome: six flyers, nearest retailer first; in Milan, Mercato Verde's (1004, 1005, 1009) are too far
        assertEquals(listOf(1001, 1002, 1003, 1004, 1005, 1009), flyers.getUnlimitedFlyersForCategory(1, ROME_LAT, ROME_LNG).ids())
        // With limit 2 the same Rome query returns only the first two, 1001 and 1002.
        assertEquals(listOf(1001, 1002), flyers.getFlyersForCategory(1, ROME_LAT, ROME_LNG, 2).ids())
        // In Milan, Mercato Verde's three flyers are dropped, leaving SuperPrimo's three even with
        // limit 10.
        assertEquals(listOf(1001, 1002, 1003), flyers.getFlyersForCategory(1, MILAN_LAT, MILAN_LNG, 10).ids())
        // FlyerService always asks for page 1; the next page through the same endpoint
        val page2 = buildRetrofitInstance(buildOkHttpClientCoroutinesNetworking(null, HttpLoggingInterceptor.Level.NONE), buildGson())
            .create(FlyerEndPoints::class.java)
            .getFlyers(
                "${backend.baseUrl}ita/categories/1/flyers.json",
                getAuthorization(credentials.getApiUser(), credentials.getApiPassword()),
                "test", apiKey.key, "$ROME_LAT,$ROME_LNG", 2, 2
            ).body()!!
        assertEquals(listOf(1003, 1004), page2.data.map { it.flyer.id })
        // totalCount in the metadata still reports all six flyers, whichever page is returned.
        assertEquals(6, page2.metadata?.totalCount)
    }

    @Test
    fun flyersForRetailerAndStore() = runBlocking {
        val forRetailer = flyers.getFlyersForRetailer(11, MILAN_LAT, MILAN_LNG, 10).getOrThrow()
        assertEquals(listOf(1001, 1002, 1003), forRetailer.map { it.id })
        // Store 111 is about 450 m from Milan's centre, so every distance lies between 0.4 and 0.5
        // km.
        assertTrue(forRetailer.all { it.distance in 0.4..0.5 })
        assertEquals(listOf(1001, 1002, 1003), flyers.getFlyersForStore(11, 111, MILAN_LAT, MILAN_LNG, 10).ids())
        // store 111 is in Milan, too far from Rome
        assertEquals(emptyList<Int>(), flyers.getFlyersForStore(11, 111, ROME_LAT, ROME_LNG, 10).ids())
    }

    @Test
    fun notFoundIsMappedToThe4xxException() = runBlocking {
        val error = flyers.getFlyer(9999).exceptionOrNull()
        assertTrue(error is NetworkingResponseWith4xxException)
        // The 4xx exception is a NetworkingException.HttpException carrying the status code, here
        // 404.
        assertEquals(404, (error as NetworkingException.HttpException).code)
    }

    @Test
    fun serverErrorIsMappedToThe5xxException() = runBlocking {
        // A separate HttpServer on a port the OS picks answers every path with 500 and no body.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange -> exchange.sendResponseHeaders(500, -1); exchange.close() }
            start()
        }
        try {
            // Set before flyerService() builds its client, and restored in finally so later tests
            // reach the shared backend again.
            System.setProperty(BACKEND_URL_PROPERTY, "http://127.0.0.1:${failing.address.port}/")
            val error = flyerService().getFlyer(1001).exceptionOrNull()
            assertTrue(error is NetworkingResponseWith5xxException)
            assertEquals(500, (error as NetworkingException.HttpException).code)
        } finally {
            System.setProperty(BACKEND_URL_PROPERTY, backend.baseUrl)
            failing.stop(0)
        }
    }

    @Test
    fun anAnswerWithoutTheFlyerIsAnEmptyResponse() = runBlocking {
        // a list with no flyer near 0,0 instead of one flyer
        val error = flyers.getFlyerByUrl("${backend.baseUrl}ita/flyers.json?key=${apiKey.key}&ll=0.0,0.0").exceptionOrNull()
        // getFlyerByUrl turns an answer without the flyer into EmptyResponseException; the error
        // text becomes the assertion message.
        assertTrue(error.toString(), error is NetworkingException.EmptyResponseException)
    }

    @Test
    fun aCountryTheBackendDoesNotServeGivesA4xxError() = runBlocking {
        // Country.MEX's requests are not served by the backend, so the lookup fails with a 4xx
        // exception.
        assertTrue(flyerService(Country.MEX).getFlyer(1001).exceptionOrNull() is NetworkingResponseWith4xxException)
    }
}
