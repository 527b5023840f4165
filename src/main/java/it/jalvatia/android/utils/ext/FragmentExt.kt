package it.jalvatia.android.utils.ext

import androidx.fragment.app.Fragment
import it.jalvatia.android.utils.lifecycle.VisibilityListener
import it.jalvatia.android.utils.lifecycle.VisibilityMenuListener

/**
 * Tells a pager page it became visible, by whichever visibility callback it takes; a fragment with
 * neither is left alone.
 */
fun Fragment.becomeVisible() {
    when (this) {
        is VisibilityListener -> becomeVisibleToUser()
        is VisibilityMenuListener -> becomeVisibleToUserHandleByMenu()
    }
}
