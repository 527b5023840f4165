/*
 * Reads the crossell_evolution_config_v2 JSON string from Firebase Remote Config and parses it
 * with Gson into CrossellEvolutionRemoteConfigData. An empty string gives the all-default object.
 * Any exception while fetching or parsing returns the entry from getDefaultValues, so callers
 * always get a value.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import javax.inject.Inject

class CrossellEvolutionRemoteConfig @Inject constructor(
    private val firebaseWrapper: FirebaseRemoteConfigInstanceWrapper
) : BaseRemoteConfig<CrossellEvolutionRemoteConfigData>() {

    private companion object {
        const val CROSSELL_EVOLUTION_CONFIG = "crossell_evolution_config_v2"
    }

    override fun getDefaultValues() = mapOf(
        CROSSELL_EVOLUTION_CONFIG to CrossellEvolutionRemoteConfigData()
    )

    override fun getRemoteConfig(): CrossellEvolutionRemoteConfigData {
        return try {
            with(firebaseWrapper.getInstance().getString(CROSSELL_EVOLUTION_CONFIG)) {
                if (isEmpty()) CrossellEvolutionRemoteConfigData()
                else Gson().fromJson(this, CrossellEvolutionRemoteConfigData::class.java)!!
            }
        }catch (e: Exception){
            getDefaultValues()[CROSSELL_EVOLUTION_CONFIG] as CrossellEvolutionRemoteConfigData
        }
    }
}
