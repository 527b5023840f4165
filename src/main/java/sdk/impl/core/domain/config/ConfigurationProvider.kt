package sdk.impl.core.domain.config

import com.google.gson.Gson
import com.melmerio.sdk.model.Configuration
import sdk.impl.core.domain.prefs.PreferencesStore

/** The last configuration the SDK's backend served, kept as JSON in the SDK's preferences; null when none. */
class ConfigurationProvider(private val preferences: PreferencesStore) {
    val configuration: Configuration?
        get() = preferences.prefs().getString(PreferencesStore.KEY_CONFIGURATION, null)
            ?.let { Gson().fromJson(it, Configuration::class.java) }
}
