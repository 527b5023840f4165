package it.jalvatia.android.ui.search.locationfilter.ui

import android.location.Address
import androidx.lifecycle.lifecycleScope
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.data.model.mapsgeolocation.Prediction
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.settingslocation.SettingsLocationSession
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.ui.drawer.location.settingslocation.SettingsLocationActivity
import it.jalvatia.android.ui.search.locationfilter.domain.RecentLocationSearch
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.ext.doubleKey

/**
 * Base of the location screen, opened by SettingsLocationActivityBuilder: the location settings
 * session (its origin is the builder's source) and the place the user chose, which becomes the
 * app's position.
 */
abstract class BaseLocationActivity : BaseSessionActivity() {

    val session: SettingsLocationSession by lazy { SettingsLocationSession[SFTrackerProvider.get()] }

    override fun getSessionEventListener(): SessionEventListener = object : SessionEventListener {
        private val delegate = SessionEventListenerImpl(session)
        override fun start(origin: ImpressionIdentifier) {
            @Suppress("DEPRECATION")
            delegate.start(intent.getSerializableExtra(SettingsLocationActivity.EXTRA_SOURCE) as? ImpressionIdentifier ?: origin)
        }
        override fun back() = delegate.back()
        override fun stop() = delegate.stop()
    }

    /**
     * A place other than the position in use becomes the manual position (the screens showing
     * flyers reload for it); the GPS position, already applied when it was asked for, is kept.
     * The screen then closes.
     */
    fun applyLocation(place: RecentLocationSearch) {
        val current = PositionCore.getCurrentIdcLocation().latLng
        if (current != null && current.latitude.doubleKey() == place.latitude.doubleKey() &&
            current.longitude.doubleKey() == place.longitude.doubleKey()
        ) {
            session.exitGpsSelection()
        } else {
            val address = Address(getResourceManager().locale).apply {
                locality = place.locationLabel
                featureName = place.locationLabel
                latitude = place.latitude
                longitude = place.longitude
            }
            PositionCore.setLocationManual(Prediction(address, null), lifecycleScope)
            session.exitManualSelection()
        }
        finish()
    }
}
