/*
 * Shows the chapters of a flyer as a plain list and passes a tapped chapter to the view model
 * shared with the activity. The flyer arrives as a Parcelable argument and is read lazily, with
 * the type-safe getter on API 33 and up and the deprecated one below. The list is built in code,
 * with no layout: a RecyclerView whose adapter gets the menu entries once, when the view is
 * created, so later changes to the flyer are not shown.
 */
package it.jalvatia.android.ui.viewer.flyermenu

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyer.FlyerMenuEntry

/**
 * The flyer menu tab of the landing activity: the chapters of the flyer; a tap opens its page in
 * the viewer.
 */
class ViewerFlyerMenuFragment : Fragment() {

    /**
     * Scoped to the activity, so the selection reaches the same instance that the landing activity
     * and the other tabs use; the factory is used only if that instance does not exist yet.
     */
    private val sharedViewModel: ViewerSharedViewModel by activityViewModels {
        ViewerSharedViewModelFactory(SharedViewModelParameters.getInstance(), requireActivity())
    }

    private val flyer: Flyer? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(FLYER_KEY, Flyer::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(FLYER_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A fixed id lets the RecyclerView's saved state, such as its scroll position, be
            // restored with the view hierarchy.
            id = R.id.flyer_menu_list
            layoutManager = LinearLayoutManager(context)
            // A missing flyer, settings or menu gives an empty list instead of a crash.
            adapter = MenuAdapter(flyer?.settings?.flyerMenu.orEmpty()) { entry ->
                sharedViewModel.onFlyerMenuItemSelected(entry)
            }
        }

    private class MenuAdapter(
        private val entries: List<FlyerMenuEntry>,
        private val onEntryClick: (FlyerMenuEntry) -> Unit,
    ) : RecyclerView.Adapter<MenuAdapter.EntryViewHolder>() {

        class EntryViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
            /**
             * Each row is a bare TextView padded on all four sides by the default margin.
             */
            val padding = parent.resources.getDimensionPixelSize(R.dimen.default_margin)
            return EntryViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            })
        }

        override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
            val entry = entries[position]
            holder.textView.text = entry.name
            // The listener captures the entry of this bind, so a recycled row reports the entry it
            // now shows.
            holder.textView.setOnClickListener { onEntryClick(entry) }
        }

        override fun getItemCount(): Int = entries.size
    }

    companion object {
        private const val FLYER_KEY = "ViewerFlyerMenuFragment.flyer"

        fun newInstance(flyer: Flyer) = ViewerFlyerMenuFragment().apply {
            arguments = Bundle().apply { putParcelable(FLYER_KEY, flyer) }
        }
    }
}
