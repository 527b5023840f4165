package it.jalvatia.android.ui.launchers.deeplinks

import android.net.Uri
import com.melretec.core.Country
import com.melretec.sftracker.base.SFTracker

/**
 * Told when a link comes from the domain of other countries than the app's current one: such a
 * link is not opened and is reported as a bad deep link.
 */
class CountryChangeListener(
    private val uri: Uri,
    private val sfTracker: SFTracker,
) {
    fun onCountryNotSupported(linkCountries: List<Country>) {
        DeepLinkController.trackBadDeepLink(uri, sfTracker)
    }
}

/**
 * Whether a link on [host] (already without "www.") can be opened in [currentCountry]: the host
 * must be one of the link domains and serve that country. A domain of other countries is reported
 * to [listener]; an unknown host is simply refused.
 */
fun checkIsSupportedDomain(host: String, currentCountry: Country?, listener: CountryChangeListener): Boolean {
    val linkCountries = host.getSupportedCountriesIn
    if (currentCountry != null && currentCountry in linkCountries) return true
    if (linkCountries.isNotEmpty()) listener.onCountryNotSupported(linkCountries)
    return false
}
