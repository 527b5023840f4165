/*
 * Shows the name of the current location and offers a GPS button. A tap records itself in
 * SettingsLocationSession and asks PositionCore to switch the user to the GPS position in
 * lifecycleScope. On success it records the exit and closes; on error it shows the current
 * location again. The session's start origin comes from the intent extra when there is one,
 * otherwise from the base class.
 */
package it.jalvatia.android.ui.drawer.location.settingslocation

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.settingslocation.SettingsLocationSession
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ActivitySettingsLocationBinding
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.base.activity.BaseSessionActivity

/**
 * Location settings, from the side drawer or a deep link: shows the location in use and lets the
 * user switch to the GPS position. [SettingsLocationActivityBuilder] opens it with the source
 * under [EXTRA_SOURCE]; the session takes its origin from there.
 */
class SettingsLocationActivity : BaseSessionActivity() {

    /**
     * Lazy, so the session is taken from the tracker provider on first use.
     */
    private val session: SettingsLocationSession by lazy { SettingsLocationSession[SFTrackerProvider.get()] }
    private lateinit var binding: ActivitySettingsLocationBinding

    override fun getSessionEventListener(): SessionEventListener = object : SessionEventListener {
        private val delegate = SessionEventListenerImpl(session)
        override fun start(origin: ImpressionIdentifier) {
            // A source in the intent replaces the origin that the base class passes.
            delegate.start(sourceFromIntent() ?: origin)
        }
        override fun back() = delegate.back()
        override fun stop() = delegate.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.activity_change_location_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The label is filled before any tap, so it shows the stored location at once.
        showCurrentLocation()
        binding.settingsLocationGps.setOnClickListener {
            session.setGpsTapButton()
            // The switch runs in lifecycleScope, so it is tied to this activity's lifecycle.
            PositionCore.setUserToGpsPosition(
                onSuccess = {
                    session.exitGpsSelection()
                    finish()
                },
                onError = { showCurrentLocation() },
                scope = lifecycleScope
            )
        }
    }

    private fun showCurrentLocation() {
        // The label shows PositionCore's current location again, so a failed switch leaves the old
        // name in view.
        binding.settingsLocationCurrent.text = PositionCore.getCurrentIdcLocation().lMName
    }

    private fun sourceFromIntent(): ImpressionIdentifier? =
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(EXTRA_SOURCE) as? ImpressionIdentifier

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the back dispatcher, so it follows the same path as the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_SOURCE = "SettingsLocationActivity.extraSource"
    }
}
