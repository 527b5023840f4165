/*
 * Shows a retailer's stores as a list inside the map's bottom sheet and sends a tapped store to
 * the map through the bottom-sheet event bus. newInstance packs the retailer name and the stores
 * into the fragment's arguments. onViewCreated reads them back, builds the adapter and fills it.
 */
package it.jalvatia.android.ui.search.retailerdetails.liststores

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import it.jalvatia.android.R
import it.jalvatia.android.databinding.FragmentListStoresBinding
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.ui.search.retailerdetails.bus.BottomSheetBehaviourEventBus
import kotlinx.coroutines.launch

/**
 * The list of stores shown in the map's bottom sheet: a tap on a store is sent to the map, which
 * opens that store's details.
 */
class ListStoresFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, and is null at any other
     * time. Clearing it keeps the fragment from holding a destroyed view.
     */
    private var binding: FragmentListStoresBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentListStoresBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeBinding = binding ?: return
        // A missing or null retailer name falls back to the generic stores title.
        safeBinding.listStoresTitle.text = arguments?.getString(ARG_RETAILER_NAME) ?: getString(R.string.title_stores)
        val adapter = ListStoresAdapter({ store -> onStoreClick(store) }, Glide.with(this))
        safeBinding.listStoresRecycler.layoutManager = LinearLayoutManager(requireContext())
        safeBinding.listStoresRecycler.adapter = adapter
        adapter.stores = readStores()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onStoreClick(store: Store) {
        // Emitting on the bus can suspend, so it runs in a coroutine tied to the fragment's
        // lifecycle. If nobody is collecting the bus when the tap happens, the store is dropped.
        lifecycleScope.launch {
            BottomSheetBehaviourEventBus.sendStoreClicked(store)
        }
    }

    @Suppress("DEPRECATION")
    private fun readStores(): List<Store> =
        arguments?.let {
            // From Android 13 the typed getter is used. Older versions use the deprecated untyped
            // one, which the Suppress annotation covers. Missing arguments or a missing list both
            // yield an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(ARG_STORES, Store::class.java)
            } else {
                it.getParcelableArrayList(ARG_STORES)
            }
        }.orEmpty()

    companion object {
        private val ARG_RETAILER_NAME = ListStoresFragment::class.java.canonicalName + ".retailerName"
        private val ARG_STORES = ListStoresFragment::class.java.canonicalName + ".stores"

        fun newInstance(retailerName: String?, stores: List<Store>): ListStoresFragment =
            ListStoresFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_RETAILER_NAME, retailerName)
                    // The stores are copied into an ArrayList because the Bundle only stores
                    // parcelable lists as ArrayList.
                    putParcelableArrayList(ARG_STORES, ArrayList(stores))
                }
            }
    }
}
