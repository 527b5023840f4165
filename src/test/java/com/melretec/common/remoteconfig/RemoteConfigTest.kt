/*
 * Robolectric tests that fetch Remote Config values from a JSON file named by a system property,
 * then read LocationRemoteConfig's max_accuracy_warning. fetch runs
 * FirebaseRemoteConfigFetchWrapperImpl on an IO coroutine while the test thread pumps the main
 * looper. clear() removes the property after each test.
 */
package com.melretec.common.remoteconfig

import android.app.Application
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melretec.core.Country
import com.melretec.location.remoteconfig.LocationRemoteConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * FirebaseRemoteConfigFetchWrapperImpl fetching the values (from the Remote Config stand-in's file)
 * and LocationRemoteConfig reading them, or its defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    /** Fetches [json] (no values file when null); Firebase calls its listeners on the main looper. */
    private fun fetch(json: String?, developerMode: Boolean = true, country: Country = Country.ITA): Result<Boolean> {
        if (json == null) {
            System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        } else {
            val file = File.createTempFile("remoteconfig", ".json").apply { writeText(json); deleteOnExit() }
            System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.path)
        }
        // Runs off the test thread so that this thread can keep idling the main looper; blocking
        // here would stall the callbacks the fetch waits for.
        val result = CoroutineScope(Dispatchers.IO).async {
            FirebaseRemoteConfigFetchWrapperImpl().getFetchAndActivate(developerMode) { country }
        }
        // Polls every millisecond; each idle() runs the main-looper tasks posted so far.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1)
        }
        return runBlocking { result.await() }
    }

    private fun maxAccuracyWarning() = LocationRemoteConfig().getRemoteConfig().maxAccuracyWarning

    @Test
    fun fetchedValueIsReadAndAMissingOrBrokenOneGivesTheDefault() {
        assertTrue(fetch("""{"other_config": 1}""").getOrThrow())
        // The fetch succeeds without location_config, and the reader then gives its default of 0.
        assertEquals(0, maxAccuracyWarning())
        fetch("""{"location_config": {"max_accuracy_warning": 50}}""")
        assertEquals(50, maxAccuracyWarning())
        fetch("""{"location_config": "not json"}""")
        // A value that is not a JSON object also falls back to 0.
        assertEquals(0, maxAccuracyWarning())
    }

    @Test
    fun aFailedFetchIsAFailureAndKeepsTheActiveValues() {
        fetch("""{"location_config": {"max_accuracy_warning": 50}}""")
        // With no values file the fetch fails, yet the previously activated 50 is still read.
        assertTrue(fetch(null).isFailure)
        assertEquals(50, maxAccuracyWarning())
    }

    @Test
    fun outsideDeveloperModeOnlyACountryChangeSkipsThe12HourCache() {
        fetch("""{"location_config": {"max_accuracy_warning": 1}}""", developerMode = false, country = Country.FRA)
        // The country changed from FRA to ITA, so the cache is skipped and 2 is activated.
        fetch("""{"location_config": {"max_accuracy_warning": 2}}""", developerMode = false, country = Country.ITA)
        assertEquals(2, maxAccuracyWarning())
        // Same country within the cache period: 3 is never activated and 2 remains.
        fetch("""{"location_config": {"max_accuracy_warning": 3}}""", developerMode = false, country = Country.ITA)
        assertEquals(2, maxAccuracyWarning())
    }
}
