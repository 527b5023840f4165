package it.jalvatia.android.ui.preferredretailers.wrap

import it.jalvatia.android.ui.base.activity.BaseActivity

/**
 * Base of the activities that wrap a single tab screen outside the main screen: a toolbar with
 * the back arrow above the wrapped fragment.
 */
abstract class BaseWrapActivity : BaseActivity() {

    /**
     * Binds the layout's toolbar as the action bar; call after setContentView.
     */
    protected fun showBackButton(show: Boolean) {
        getActionBarToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
        setBackAsUpNavigation(show)
    }
}
