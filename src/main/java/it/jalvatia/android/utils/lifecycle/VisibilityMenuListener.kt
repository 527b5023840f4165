package it.jalvatia.android.utils.lifecycle

/**
 * A fragment whose visibility to the user follows its menu visibility (as in a pager); told by
 * FragmentVisibilityNotifierDependOnMenuVisibility.
 */
interface VisibilityMenuListener {
    fun becomeVisibleToUserHandleByMenu()

    fun becomeInvisibleToUserHandleByMenu()
}
