/*
 * Gives ViewModel creation extras from the optional producer, falling back to the host activity's
 * default extras when the producer is null.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The activity is looked up on each call, so the fallback needs the fragment to be attached at
     * that moment.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
