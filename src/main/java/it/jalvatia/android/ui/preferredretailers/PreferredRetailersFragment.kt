/*
 * A fragment hosts the Compose preferred-retailers screen and turns its listener callbacks into
 * navigation: flyer viewer, retailer details, review flow and push settings. newInstance writes
 * the origin and a menu flag into the arguments. onCreate reads them back, so a value set through
 * setOrigin before onCreate is overwritten. The origin is used for screen-view tracking when the
 * fragment becomes visible. The view model is refreshed on each resume, and the search menu is
 * only inflated and handled when the flag is set.
 */
package it.jalvatia.android.ui.preferredretailers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import com.melretec.core.sftracker.UtmMedium
import com.melretec.sftracker.base.session.DefaultSessionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.PreferredRetailersIdentifier
import com.webfacile.volantinofacile.R

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsActivityBuilder
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewFlowLauncher
import it.jalvatia.android.ui.preferredretailers.compose.PreferredRetailersScreen
import it.jalvatia.android.ui.preferredretailers.compose.PreferredRetailersScreenListener
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel
import it.jalvatia.android.ui.search.activity.SearchActivityLauncher
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsLauncher
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdater
import it.jalvatia.android.utils.ext.getIdentifier
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl

class PreferredRetailersFragment: Hilt_PreferredRetailersFragment() {

    companion object {
        /**
         * These argument keys must match the ones read back in onCreate.
         */
        fun newInstance(source: UtmMedium, canLoadMenu: Boolean): PreferredRetailersFragment = PreferredRetailersFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(".extra_origin", source)
            bundle.putBoolean(".can_load_menu", canLoadMenu)
            this.arguments = bundle
        }
    }

    private val viewModel: PreferredRetailersViewModel  by viewModels()
    /**
     * lazy because requireContext throws before the fragment is attached. The router is built on
     * first use.
     */
    private val router by lazy { ViewerRouterImpl(requireContext()) }

    /**
     * Holds the default identifier until onCreate or setOrigin replaces it.
     */
    private var origin: UtmMedium = DefaultSessionIdentifier

    /**
     * The screen view is tracked with whichever origin is current at this moment.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        viewModel.trackScreenView(origin)
    }

    /**
     * A call made before onCreate is lost, because onCreate reassigns origin from the arguments.
     */
    override fun setOrigin(identifier: UtmMedium) {
        origin = identifier
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = ComposeView(requireContext()).apply { setContent {
        PreferredRetailersScreen(
            viewModel = viewModel,
            listener = object : PreferredRetailersScreenListener {
                override fun onFlyerClick(flyer: Flyer) = openFlyer(flyer)

                override fun onRetailerClick(retailer: Retailer) = openRetailerDetails(retailer)

                override fun onLeaveReview(viewerPreferencesUpdater: ViewerPreferencesUpdater) =
                    openReview(viewerPreferencesUpdater)

                override fun onShoppingAlertClick() = openShoppingAlerts()
            },
        )
    } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are null, the value comes from getIdentifier's own handling of null.
        origin = arguments.getIdentifier(".extra_origin")
        // With no arguments, the flag is false and no menu is shown.
        canLoadMenu = arguments?.getBoolean(".can_load_menu") ?: false
    }

    /**
     * Although declared after onCreate, this property is initialised at construction, so
     * onCreate's assignment is not undone.
     */
    private var canLoadMenu: Boolean = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (canLoadMenu) {
            // The flag is checked at inflation time, so it must already be set by onCreate.
            inflater.inflate(R.menu.menu_highlight_category, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The flag is checked again here, so a search item inflated by another menu is passed on
        // to super when the flag is false.
        if (item.itemId == R.id.action_search && canLoadMenu) {
            viewModel.trackSearchClick()
            openSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads the data when the user returns from the screens
        // opened below.
        viewModel.refresh()
    }

    private fun openFlyer(flyer: Flyer) {
        // No category: the viewer gets the default category id.
        router.openFlyer(requireContext(), flyer, PreferredRetailersIdentifier)
    }

    /**
     * Returns silently when the fragment is detached, so a late click does nothing.
     */
    private fun openRetailerDetails(retailer: Retailer) {
        val context = context ?: return
        RetailerDetailsLauncher()
            .withContext(context)
            .withOrigin(PreferredRetailersIdentifier)
            .withRetailer(retailer)
            .create()
            .getIntent()!!
            .apply { ExplicitIntent.start(context, this, null) }
    }

    private fun openSearch() {
        val context = context ?: return
        SearchActivityLauncher().withContext(context).withOrigin(PreferredRetailersIdentifier).build().start()
    }

    /**
     * Unlike the other open methods, this one uses requireContext, so it throws when the fragment
     * is detached instead of returning.
     */
    private fun openReview(viewerPreferencesUpdater: ViewerPreferencesUpdater) {
        LeaveReviewFlowLauncher().withContext(requireContext()).withPreferencesUpdater(viewerPreferencesUpdater).build().start()
    }

    private fun openShoppingAlerts() {
        // Returns without opening the push settings if the fragment has no context.
        val context = context ?: return
        // The shopping alerts are set in the push settings.
        PushSettingsActivityBuilder()
            .with(context)
            .from(PreferredRetailersIdentifier)
            .build()
            .start()
    }
}
