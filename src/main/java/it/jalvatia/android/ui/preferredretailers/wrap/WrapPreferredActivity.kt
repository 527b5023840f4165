/*
 * Hosts the preferred-retailers screen in an activity. onCreate sets the layout and toolbar, then
 * reads the tracking source and the starting tab from the launch intent. It builds a
 * PreferredRetailersFragment from them and places it into the fragment_preferred container.
 */
package it.jalvatia.android.ui.preferredretailers.wrap

import android.os.Build
import android.os.Bundle
import com.melretec.core.sftracker.Source
import com.melretec.sftracker.base.session.NotSet
import com.webfacile.volantinofacile.R
import it.jalvatia.android.ui.preferred.PreferredTab
import it.jalvatia.android.ui.preferredretailers.PreferredRetailersFragment

class WrapPreferredActivity : BaseWrapActivity() {
    /**
     * Stays NotSet unless the intent carries a Source under EXTRA_SOURCE.
     */
    private var source: Source = NotSet


    companion object {

        private const val EXTRA_SOURCE = "WrapPreferredActivity.EXTRA_SOURCE"

        private const val EXTRA_TAB_TO_SHOW = "WrapPreferredActivity.EXTRA_TAB_TO_SHOW"
    }

    private fun showFragment(fragment: PreferredRetailersFragment) {
        supportFragmentManager.p()
            .t(R.id.fragment_preferred, fragment)
            .i()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrap_preferred_retailers)
        setupToolbar(true)
        // API 33 and up use the typed lookup, while older releases cast with as?, so a missing or
        // mistyped extra gives null and falls back to NotSet.
        source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_SOURCE, Source::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_SOURCE) as? Source
        } ?: NotSet

        // Without the extra, the position of the preferred-retailers tab is used.
        val tabToShow = intent.getIntExtra(EXTRA_TAB_TO_SHOW, PreferredTab.PREFERRED_RETAILERS.position)

            // The fragment always opens outside search mode.
            showFragment(
                PreferredRetailersFragment.newInstance(
                    source = source,
                    startInSearchMode = false,
                    tabToShow = tabToShow
                )
            )

    }
}
