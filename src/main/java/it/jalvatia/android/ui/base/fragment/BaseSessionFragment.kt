/*
 * Ties a subclass-supplied session event listener to the fragment's visibility: becoming visible
 * starts a session with the fragment's origin, becoming invisible stops it, and back presses from
 * either the hardware back key or the home menu item record a back event. The origin is the value
 * given to updateOrigin, or else the serializable stored in the arguments under EXTRA_SOURCE. The
 * listener is built lazily on first use, so whatever getSessionEventsListener needs must be ready
 * before the first visibility change or back press.
 */
package it.jalvatia.android.ui.base.fragment

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.utils.ext.getImpressionIdentifier

/**
 * Base fragment that tracks a session while it is visible to the user.
 */
abstract class BaseSessionFragment : BaseFragment(), View.OnKeyListener {

    // The source of this fragment
    private var origin: ImpressionIdentifier? = null
    private val sessionListenerLazy = lazy { getSessionEventsListener() }
    /**
     * It is assigned only here, so the root view always becomes focusable and takes focus, which
     * lets onKey receive the back key.
     */
    private var shouldFocusOnCreate = true

    private fun getOrigin(): ImpressionIdentifier {
        // The argument value is not cached: until updateOrigin sets origin, every call re-reads
        // the Bundle.
        return origin ?: readOriginFromArguments()
    }

    private fun readOriginFromArguments(): ImpressionIdentifier {
        var extra: ImpressionIdentifier? = null

        arguments?.let {
            // API 33 and newer use the typed lookup; older releases use the untyped call with a
            // safe cast, so a value of another type becomes null.
            extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_SOURCE, ImpressionIdentifier::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(EXTRA_SOURCE) as? ImpressionIdentifier?
            }
        }

        return (extra as? ImpressionIdentifier).getImpressionIdentifier()
    }

    /**
     * Always returns false, so the key event is never consumed; only the ACTION_UP of BACK
     * triggers tracking, so one press counts once.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent) = false.also {
        event.let {
            if (it.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackClicked()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home,
            R.id.home -> {
                onBackClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (shouldFocusOnCreate) {
            with(view) {
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        view.setOnKeyListener(this)
    }

    override fun updateOrigin(identifier: ImpressionIdentifier) {
        origin = identifier
    }

    private fun getSessionListener() = sessionListenerLazy.value

    /**
     * The fragment is no longer visible: stop of the session
     */
    @CallSuper
    override fun becomeInvisibleToUser() {
        getSessionListener().stop()
    }

    /**
     * Listener for return to the fragment : start of new session
     */
    @CallSuper
    override fun becomeVisibleToUser() {
        getSessionListener().start(getOrigin())
    }

    /**
     * Called on back press inside the fragment : tracks the back in the session
     */
    @CallSuper
    open fun onBackClicked() {
        getSessionListener().back()
    }

    abstract fun getSessionEventsListener(): SessionEventListener

    companion object {
        const val EXTRA_SOURCE = "BaseTrackableFragment.extraSource"
    }
}
