/*
 * Carries Card Plus settings parsed from remote JSON and builds OneLink URLs from them. Each link
 * method starts from the remote template; when that template is empty, it builds one with
 * OnelinkProvider using "%s" placeholders. It then fills the placeholders with String.format.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName
import it.jalvatia.android.data.remote.OnelinkProvider
import it.jalvatia.android.ui.cardplus.utils.CardPlusProperty
import it.jalvatia.android.utils.country.getResourceManager
import java.util.Locale

data class CardPlusRemoteConfigData(
    @SerializedName("cp_enabled")
    val enabled: Boolean = false,
    @SerializedName("mkt_lp")
    private val _mktLp: String = "",
    @SerializedName("onelink_installation")
    private val _onelinkInstallation: String = "",
    @SerializedName("onelink_retargeting")
    private val _onelinkRetargeting: String = ""
) {

    fun onelinkInstallation(cardPlusProperty: CardPlusProperty, campaign: String): String {
        // The built fallback uses the literal "%s" as campaign so that the format call below can
        // substitute the real value.
        val value = _onelinkInstallation.ifEmpty {
            OnelinkProvider.Builder()
                .baseUrl(cardPlusProperty.cardPlusOnelinkBaseUrl)
                .appId(cardPlusProperty.cardPlusOnelinkAppId)
                .mediaSource(getResourceManager().onelinkMediaSource)
                .campaign("%s")
                .build()
        }
        // Locale.US keeps formatting independent of the device locale. A remote template with more
        // placeholders than arguments makes format throw, while extra arguments are ignored.
        return String.format(Locale.US, value, campaign)
    }

    fun onelinkRetargeting(cardPlusProperty: CardPlusProperty, campaign: String, advertisingId: String): String {
        val value = _onelinkRetargeting.ifEmpty {
            OnelinkProvider.Builder()
                .baseUrl(cardPlusProperty.cardPlusOnelinkBaseUrl)
                .appId(cardPlusProperty.cardPlusOnelinkAppId)
                .mediaSource(getResourceManager().onelinkMediaSource)
                .campaign("%s")
                .isRetargeting(true)
                .advertisingId("%s")
                .build()
        }
        // The first %s in the template receives campaign and the second receives advertisingId, in
        // the order they appear.
        return String.format(Locale.US, value, campaign, advertisingId)
    }

    /**
     * Splits the mkt_lp value on commas after stripping spaces, so "a, b" becomes [a, b]. A
     * trailing comma adds an empty last entry.
     */
    val listOfLoyalityPrograms: List<String>
        get() = if (_mktLp.isEmpty())
            emptyList()
        else
            _mktLp.replace(" ", "").split(",")

}
