package it.evsaria.android.start

import org.robolectric.RobolectricTestRunner
import java.util.Properties

/**
 * Runs a test class in the second program (it.evsaria.android): its own manifest and resource package,
 * which build/app/aapt.py links beside the app's (com/android/tools/evsaria_test_config.properties).
 */
class EvsariaRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getBuildSystemApiProperties(): Properties = Properties().apply {
        EvsariaRunner::class.java.classLoader!!.getResourceAsStream("com/android/tools/evsaria_test_config.properties")!!.use { load(it) }
    }
}
