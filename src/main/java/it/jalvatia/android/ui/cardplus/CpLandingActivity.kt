/*
 * Hosts the card-plus landing screen. On first creation it reads the tracking source from the
 * intent extra and places a CpLandingFragment carrying that source in the container.
 */
package it.jalvatia.android.ui.cardplus

import android.os.Bundle
import it.jalvatia.android.R
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.utils.ext.getImpressionIdentifier

/**
 * Hosts the card-plus landing (CpLandingFragment), opened by CpLandingActivityBuilder.
 */
@Suppress("DEPRECATION")
class CpLandingActivity : Hilt_CpLandingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cp_landing)
        initActionBar(true)
        setBackAsUpNavigation(true)

        // Runs only on first creation. After a recreation the fragment manager restores the
        // existing fragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            // An extra that is missing or not an ImpressionIdentifier becomes null here;
            // getImpressionIdentifier then picks the source that is used.
            val source = (intent.getSerializableExtra(EXTRA_SOURCE) as? ImpressionIdentifier).getImpressionIdentifier()
            supportFragmentManager.beginTransaction()
                .replace(R.id.cp_landing_container, CpLandingFragment.newInstance(source))
                .commit()
        }
    }

    companion object {
        const val EXTRA_SOURCE = "CpLandingActivity.EXTRA_SOURCE"
    }
}
