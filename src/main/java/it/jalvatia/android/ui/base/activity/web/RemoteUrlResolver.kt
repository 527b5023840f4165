package it.jalvatia.android.ui.base.activity.web

import android.location.Location
import androidx.annotation.CheckResult
import androidx.annotation.VisibleForTesting
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.base.session.SplunkIdentifier
import it.jalvatia.android.utils.viewability.ClientIdRepository
import java.util.Locale

/**
 * A class responsible for resolving placeholders in remote urls.
 */
class RemoteUrlResolver @JvmOverloads constructor(
    private val clientIdRepository: ClientIdRepository,
    private val isProfilingAccepted: () -> Boolean = { false },
    private val getLocation: () -> Location? = { PositionCore.getCurrentIdcLocation().location },
    private val getMuid: () -> String = { "" }
) {

    /**
     * Resolves all standard placeholders.
     *
     * @param url the url in input.
     * @param utmSource the utmSource attribute to resolve.
     * @param source the source.
     * @return the resulting url with the resolved attributes.
     */
    @CheckResult
    fun resolveUrlParams(
        url: String,
        utmSource: String,
        source: ImpressionIdentifier,
    ): String = url
        .replace(oldValue = "[[lat]]", newValue = formattedLatitude, ignoreCase = true)
        .replace(oldValue = "{{lat}}", newValue = formattedLatitude, ignoreCase = true)
        .replace(oldValue = "[[lng]]", newValue = formattedLongitude, ignoreCase = true)
        .replace(oldValue = "{{lng}}", newValue = formattedLongitude, ignoreCase = true)
        .replace(oldValue = "[[muid]]", newValue = resolveMuid() ?: "", ignoreCase = true)
        .replace(oldValue = "{{muid}}", newValue = resolveMuid() ?: "", ignoreCase = true)
        .replace(oldValue = "[[utm_source]]", newValue = utmSource, ignoreCase = true)
        .replace(oldValue = "{{utm_source}}", newValue = utmSource, ignoreCase = true)
        .replace(
            oldValue = "[[utm_medium]]",
            newValue = (source as? SplunkIdentifier)?.splunkName ?: "",
            ignoreCase = true
        )
        .replace(
            oldValue = "{{utm_medium}}",
            newValue = (source as? SplunkIdentifier)?.splunkName ?: "",
            ignoreCase = true
        )
        .replace(oldValue = "[[type]]", newValue = "m", ignoreCase = true)
        .replace(oldValue = "{{type}}", newValue = "m", ignoreCase = true)

    // Invoked once per placeholder form, so the chosen source is queried twice on each resolve.
    // Without profiling consent the repository id is used instead of getMuid. A null result
    // becomes an empty string at the call site.
    private fun resolveMuid() = if (isProfilingAccepted()) getMuid() else clientIdRepository.fetch()

    // Locale.US forces a dot as the decimal separator on every device, e.g. 45.4642 becomes
    // "45.46420000". Without a location the value is "0.00000000". Each read calls getLocation
    // again.
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val formattedLatitude: String
        get() = String.format(
            Locale.US,
            "%.8f", getLocation()?.latitude ?: 0.0f
        )

    // Same rules as latitude, e.g. 9.19 becomes "9.19000000"; each read queries the location
    // again.
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val formattedLongitude: String
        get() = String.format(
            Locale.US,
            "%.8f",
            getLocation()?.longitude ?: 0.0f
        )
}
