/*
 * Hosts a PreferredRetailersFragment in this activity's container, taking the tracking source from
 * the launching intent.
 */
package it.jalvatia.android.ui.preferredretailers.wrap

import android.os.Build
import android.os.Bundle
import com.melretec.core.sftracker.UtmMedium
import com.melretec.sftracker.base.session.OpenProductDetailUseCase
import com.webfacile.volantinofacile.R
import it.jalvatia.android.ui.preferredretailers.PreferredRetailersFragment

class WrapPreferredRetailersActivity : Hilt_WrapPreferredRetailersActivity() {

    companion object

    /**
     * This is the fallback when the intent has no source extra.
     */
    private var source: UtmMedium = OpenProductDetailUseCase

    private fun showFragment(fragment: PreferredRetailersFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_preferred_retailers, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrap_preferred_retailers)
        showBackButton(true)

        // On API 33 and above the typed getSerializableExtra is used, and older versions use the
        // untyped overload. The safe cast turns an extra that is not a UtmMedium into null, so
        // OpenProductDetailUseCase is used instead.
        source = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("WrapPreferredRetailersActivity.EXTRA_SOURCE", UtmMedium::class.java)
        } else {
            intent.getSerializableExtra("WrapPreferredRetailersActivity.EXTRA_SOURCE")
        } as? UtmMedium)
            ?: OpenProductDetailUseCase

        // replace swaps out any fragment already in the container for this new one.
        showFragment(PreferredRetailersFragment.newInstance(source, false))

    }

}
