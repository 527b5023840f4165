/*
 * Base fragment that forwards onStart, onStop and user-visible-hint changes to a lazily created
 * FragmentUserVisibilityNotifier built around this fragment, and registers for the options menu on
 * creation according to hasMenu. The visibility and origin hooks do nothing here; subclasses
 * override them.
 */
package it.jalvatia.android.ui.base.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.utils.lifecycle.FragmentUserVisibilityNotifier
import it.jalvatia.android.utils.lifecycle.VisibilityListener

abstract class BaseFragment : Fragment(), VisibilityListener, OriginUpdate {

    private val visibilityNotifier: FragmentUserVisibilityNotifier by lazy {
        FragmentUserVisibilityNotifier(this)
    }
    /**
     * Read only once, in onCreate, so a subclass must set it before onCreate runs for the value to
     * take effect.
     */
    protected var hasMenu: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(hasMenu)
    }

    override fun onStart() {
        super.onStart()

        visibilityNotifier.onStart()
    }

    override fun onStop() {
        super.onStop()

        visibilityNotifier.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        visibilityNotifier.setUserVisibleHint(isVisibleToUser)
    }

    override fun becomeInvisibleToUser() { }

    override fun becomeVisibleToUser() { }

    /**
     * [OriginUpdate]
     */
    override fun updateOrigin(identifier: ImpressionIdentifier) { }
}
