package it.jalvatia.android.ui.preferredretailers

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.core.sftracker.UtmMedium
import it.jalvatia.android.ui.base.fragment.BaseFragment

/**
 * Base of the preferred retailers tab: turns the visibility callbacks into onFragmentVisible and
 * an origin update into setOrigin.
 */
abstract class BasePreferredRetailersFragment : BaseFragment() {

    /**
     * Called each time the tab becomes visible to the user.
     */
    open fun onFragmentVisible() {}

    abstract fun setOrigin(identifier: UtmMedium)

    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        onFragmentVisible()
    }

    override fun updateOrigin(identifier: ImpressionIdentifier) {
        setOrigin(identifier)
    }
}
