package it.jalvatia.android.analytics.streamfully

import com.melmerio.streamfully.StreamFully
import com.melretec.common.utils.Provider
import it.jalvatia.android.DCApplication
import it.jalvatia.android.analytics.firebase.getAppCountryCode
import it.jalvatia.android.utils.viewability.ClientIdRepository

/**
 * Tells the StreamFully SDK who the user is and in which country the app runs. Called when the
 * networking is ready (StreamFullyUpdatesHandler), so the MUID of the install session is known.
 */
class StreamFullyProxy(
    private val getMuid: () -> String? = {
        DCApplication.realAppComponent.getMgLibSdkSessionHandler().fetchInstallSessionMUID()
    },
    private val getClientId: () -> String = {
        ClientIdRepository.getInstance(DCApplication.getAppContext()).fetch()
    },
    private val getCountryCode: () -> String? = { getAppCountryCode() }
) {

    /**
     * The user is the MUID, or the client id while there is no MUID yet; a null country code
     * leaves the country already set.
     */
    fun updateStreamFullyUserAndCountry() {
        val user = getMuid()?.takeIf { it.isNotEmpty() } ?: getClientId()
        StreamFully.setUser(user)
        getCountryCode()?.also { StreamFully.setCountry(it) }
    }

    companion object : Provider<StreamFullyProxy>() {
        override fun create(): StreamFullyProxy = StreamFullyProxy()
    }
}
