/*
 * Base activity that forwards back presses, options-menu selections, start and stop to a session
 * lifecycle delegate built from the subclass's event listener. Start and stop reach the delegate
 * before the superclass runs, while a back press reaches it only after super.onBackPressed has
 * run.
 */
package it.jalvatia.android.ui.base.activity

import android.view.MenuItem
import androidx.annotation.CallSuper
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionLifecycleDelegate
import it.jalvatia.android.sftracker.SessionLifecycleDelegateImpl

abstract class BaseSessionActivity : BaseActivity() {

    /**
     * Lazy so the abstract getSessionEventListener is not called during construction, before
     * subclass properties are initialized; the first lifecycle callback creates the delegate.
     */
    private val lifecycleDelegateLazy: Lazy<SessionLifecycleDelegate> =
            lazy { SessionLifecycleDelegateImpl(this, getSessionEventListener()) }

    /**
     * @return a class that listen to session events
     */
    abstract fun getSessionEventListener(): SessionEventListener

    override fun onBackPressed() {
        super.onBackPressed()
        getLifecycleDelegate().onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        getLifecycleDelegate().onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onStart() {
        getLifecycleDelegate().onStart()
        super.onStart()
    }

    @CallSuper
    override fun onStop() {
        getLifecycleDelegate().onStop()
        super.onStop()
    }

    private fun getLifecycleDelegate(): SessionLifecycleDelegate = lifecycleDelegateLazy.value

    companion object {
        const val EXTRA_SOURCE = "BaseSessionActivity.extraSource"
    }
}
