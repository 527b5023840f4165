package it.jalvatia.android.data.flyereasybuy

import com.google.android.gms.maps.model.LatLng
import com.melretec.core.Country
import com.melretec.networking.ApiOrchestrationImpl
import com.melretec.networking.service.mobileuser.MobileUserHandler
import com.melretec.networking.service.mobileuser.request.MobileUserRequest
import com.melretec.networking.service.mobileuser.response.MobileUserDTO
import com.melretec.networkingcore.DeviceInfo
import com.melretec.networkingcore.Environment
import it.jalvatia.android.addon.contract.model.FlyerEasyBuyHeader
import it.jalvatia.android.data.remote.ApiKey
import it.jalvatia.android.data.remote.PublicationKey
import it.jalvatia.android.data.remote.UserAuth
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.testing.BackendStandIn
import it.jalvatia.android.utils.ApplicationInfoProvider
import it.jalvatia.android.utils.DisplayResolution
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The retailer page's easy-buy flyers, read through ApiOrchestration (built with the app's
 * credentials, as NetworkingUtils builds it) from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FlyersEasyBuyRepositoryTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()

        val MILAN = LatLng(45.4642, 9.19)
    }

    /**
     * The default is HIGH, the same resolution the first test uses to read the image. Passing
     * another value builds a validator for that resolution instead.
     */
    private fun repository(displayResolution: Int = DisplayResolution.HIGH.value): FlyersEasyBuyRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val environment = Environment.PRODUCTION
        // Every device detail is null, so the orchestration is built without any device
        // information.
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
        // canMobileUserBeRequired returns false. If getMobileUserRequestObject is still called,
        // its IllegalArgumentException comes out in the test rather than a made-up user being
        // sent.
        val noMobileUser = object : MobileUserHandler {
            override fun canMobileUserBeRequired() = false
            override fun getMobileUserRequestObject(melmerioMigrationMuid: String?): MobileUserRequest =
                throw IllegalArgumentException("no position")
            override fun onNewMobileUser(country: Country, mobileUserDTO: MobileUserDTO) = Unit
        }
        // Italy and the PRODUCTION environment, with the user, API and publication keys built for
        // that environment. Its cache lives under the Robolectric application's cacheDir.
        val apiOrchestration = ApiOrchestrationImpl(
            Country.ITA, environment, UserAuth(environment), ApiKey(environment), PublicationKey(),
            ApplicationInfoProvider(context), deviceInfo, context.cacheDir, context, noMobileUser, MainScope()
        )
        return FlyersEasyBuyRepositoryImpl(apiOrchestration.flyerServiceDao, FlyerEasyBuyValidatorImpl(displayResolution))
    }

    /**
     * Every text field is "r$id", so the id alone tells the retailers apart.
     */
    private fun retailer(id: Int) = Retailer(id, "r$id", "r$id", 1, null, "r$id")

    @Test
    fun easyBuyFlyersComeUnderTheirHeader() = runBlocking {
        val resources = repository().getFlyersEasyBuy(retailer(11), MILAN)

        // The header must come first. single() then fails if the header is followed by no flyer or
        // by more than one.
        assertTrue(resources[0] is FlyerEasyBuyHeader)
        val flyer = resources.drop(1).single() as Flyer
        assertEquals(1003, flyer.id)
        assertEquals(35, flyer.resourceType)
        // Reads the easy-buy image for the HIGH resolution, the same value the validator was built
        // with.
        assertTrue(flyer.settings!!.easyBuy!!.assets!!.getImageByResolution(DisplayResolution.HIGH.value)!!.endsWith("1003-big.png"))
        assertEquals("Compra ora", flyer.settings!!.spotlightArray.first().label)
    }

    @Test
    fun retailerWithoutEasyBuyFlyersGivesNothing() = runBlocking {
        // Elettromondo has only plain flyers: no header is shown for an empty section.
        assertTrue(repository().getFlyersEasyBuy(retailer(13), MILAN).isEmpty())
    }

    @Test
    fun failedRequestThrows() {
        // runCatching catches the exception thrown out of the suspending call through runBlocking.
        // Only the fact of failure is checked, not the exception's type.
        val failure = runCatching { runBlocking { repository().getFlyersEasyBuy(retailer(999), MILAN) } }
        assertTrue(failure.isFailure)
    }
}
