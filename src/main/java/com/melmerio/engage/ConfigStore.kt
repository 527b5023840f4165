package com.melmerio.engage

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import sdk.impl.core.domain.prefs.PreferencesStore
import java.io.IOException

/**
 * The SDK's configuration and the device's network info, as the SDK's backend serves them, kept in the
 * SDK's preferences, where Plot's config hook and notification filter read them.
 */
internal class ConfigStore(private val context: Context, private val api: EngageApi, private val logger: Logger) {

    /** Asks the backend; when it can't answer, the last kept configuration stays. */
    fun update() {
        val answer = try {
            JSONObject(api.get("configuration"))
        } catch (e: IOException) {
            return logger.error("configuration update failed: ${e.message}")
        } catch (e: JSONException) {
            return logger.error("configuration update failed: ${e.message}")
        }
        context.getSharedPreferences(PreferencesStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(PreferencesStore.KEY_CONFIGURATION, answer.optJSONObject("configuration")?.toString())
            .putString(KEY_DEVICE_NETWORK_INFO, answer.optJSONObject("deviceNetworkInfo")?.toString())
            .commit()
    }

    private companion object {
        const val KEY_DEVICE_NETWORK_INFO = "device_network_info_json"
    }
}
