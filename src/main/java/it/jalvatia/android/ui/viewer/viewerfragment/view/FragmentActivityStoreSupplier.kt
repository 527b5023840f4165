/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws while the
 * fragment is not attached.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
