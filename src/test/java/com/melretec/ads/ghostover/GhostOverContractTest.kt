/*
 * Robolectric tests of the ghostover ad contract that GhostOverModule builds from Remote Config
 * JSON. They check whether the BDGhostover SDK is initialised and asked for ads, that the first
 * contract built is kept, and when a ready ad plays. contractFor writes the JSON to a temp file
 * and puts its path in a system property before fetching. reset() clears the kept contract and the
 * property after each test, so no test inherits another's contract.
 */
package com.melretec.ads.ghostover

import android.app.Activity
import android.app.Application
import com.bitdrome.ghostover.BDGhostover
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.melretec.ads.ghostover.contract.GhostOverContractImpl
import com.melretec.ads.ghostover.di.GhostOverModule
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GhostOverContractTest {

    private val module = GhostOverModule()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The contract as the Hilt graph builds it, from Remote Config values given as JSON text. */
    private fun contractFor(remoteConfigJson: String): GhostOverContractImpl {
        val file = File.createTempFile("remoteconfig", ".json").apply { writeText(remoteConfigJson); deleteOnExit() }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.path)
        FirebaseRemoteConfig.getInstance().apply {
            // A zero minimum fetch interval makes each call fetch again instead of reusing values
            // cached by an earlier test.
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
            fetchAndActivate()
        }
        val remoteConfig = module.provideGhostOverRemoteConfig(FirebaseRemoteConfigInstanceWrapperImpl())
        val handler = GhostOverHandlerImpl(
            module.provideGhostOverLibImpl(),
            module.provideGhostOverTags(module.provideGhostOverConfigData(remoteConfig))
        )
        // provideGhostOverConfigData is called twice: once for the handler's tags and once for the
        // contract.
        return module.provideGhostOverContractImpl(module.provideGhostOverConfigData(remoteConfig), handler)
    }

    @After
    fun reset() {
        GhostOverContractImpl.reset()
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    @Test
    fun enabledConfigInitsTheSdkAndRequestsAdsWithItsTags() {
        val contract = contractFor("""{"ghostover_config_v2": {"ghostover_enabled": true, "ghostover_tags": ["home", "viewer"]}}""")
        val sdk = BDGhostover.getInstance()
        // The SDK instance is shared across tests, so only the requests made after this count are
        // checked.
        val requestsBefore = sdk.requestedTags.size

        contract.init(activity)
        contract.notifyTryPlayAd()

        assertSame(activity, sdk.activity)
        assertNotNull(contract.ghostOverObserver)
        // drop(requestsBefore).single() requires exactly one new request, and that request must
        // carry the tags in configuration order.
        assertEquals(listOf("home", "viewer"), sdk.requestedTags.drop(requestsBefore).single().toList())
        // the first contract built stays the one the app gets
        assertSame(contract, contractFor("""{"ghostover_config_v2": {"ghostover_enabled": false}}"""))
    }

    @Test
    fun disabledOrBrokenConfigOrNoTagsRequestNoAd() {
        // Covers a disabled, an unparsable and a tagless configuration; assertEquals' message
        // argument names the JSON that failed.
        for (json in listOf(
            """{"ghostover_config_v2": {"ghostover_enabled": false, "ghostover_tags": ["home"]}}""",
            """{"ghostover_config_v2": "not json"}""",
            """{"ghostover_config_v2": {"ghostover_enabled": true}}"""
        )) {
            val contract = contractFor(json)
            val requestsBefore = BDGhostover.getInstance().requestedTags.size
            contract.init(activity)
            contract.notifyTryPlayAd()
            assertEquals(json, requestsBefore, BDGhostover.getInstance().requestedTags.size)
            // Resets inside the loop so that the next contractFor builds a new contract instead of
            // returning this one.
            GhostOverContractImpl.reset()
        }
        // A disabled configuration leaves no observer even without init.
        assertNull(contractFor("""{"ghostover_config_v2": {"ghostover_enabled": false}}""").ghostOverObserver)
    }

    @Test
    fun readyAdPlaysOnlyWhileVisibleAllowedAndNotTapped() {
        val sdk = BDGhostover.getInstance()
        // Built directly with the single tag home, so Remote Config plays no part here.
        val handler = GhostOverHandlerImpl(GhostOverLibImpl(), listOf("home"))
        handler.init(activity)
        val plays = sdk.playCount

        // ready while hidden: kept pending, then played once visible and allowed
        sdk.listener.onAdReadyToPlay()
        handler.viewIsVisible = true
        assertEquals(plays, sdk.playCount)
        // Visibility alone left the pending ad unplayed; the sequential permission plays it once.
        handler.onCanPlayAdFromSequential()
        assertEquals(plays + 1, sdk.playCount)

        // after a tap no ad plays again
        handler.onUserTap()
        // After a tap, neither a new permission nor a new ready event plays another ad.
        handler.onCanPlayAdFromSequential()
        sdk.listener.onAdReadyToPlay()
        assertEquals(plays + 1, sdk.playCount)
    }
}
