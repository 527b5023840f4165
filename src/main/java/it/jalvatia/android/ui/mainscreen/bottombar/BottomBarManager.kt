package it.jalvatia.android.ui.mainscreen.bottombar

import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemReselectedListener
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.TabBarIdf

import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.sftracker.TabLifecycleObserver
import it.jalvatia.android.ui.base.fragment.OriginUpdate
import it.jalvatia.android.ui.cardplus.CpLandingFragment
import it.jalvatia.android.ui.cardplus.utils.CardPlusContractImpl
import it.jalvatia.android.ui.mainscreen.category.CategoriesFragment
import it.jalvatia.android.ui.mainscreen.home.view.HomeTabsFragment
import it.jalvatia.android.ui.preferredretailers.PreferredRetailersFragment
import it.jalvatia.android.ui.shoppinglist.ShoppingListFragment

import java.util.ArrayList

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

import timber.log.Timber

/**
 * Class that delegates the bottom bar manipulation to the MainActivity.
 * It's composed of a [BottomNavigationView] and a class that dispatches click events to all the listener attached
 */
class BottomBarManager(
    private val bottomNavigationView: BottomNavigationView,
    private val isCardPlusEnabled: Boolean = CardPlusContractImpl.getInstance().isCardPlusEnabled()
) {

    /**
     * Sources of the tabs
     */
    private val tabSources: SparseArray<ImpressionIdentifier?> = SparseArray()

    /**
     * Kotlin runs initializers in declaration order. setupCardPlusTab must therefore touch only
     * members declared above this block; a later initializer such as selectedTabId would overwrite
     * anything set here.
     */
    init {
        setupCardPlusTab()
    }

    /**
     * [NavigationListenerDispatcher] object that will dispatch the bottom bar clicks to all the [OnNavigationItemSelectedListener] it contains
     */
    private val listenerDispatcher: NavigationListenerDispatcher by lazy { NavigationListenerDispatcher() }

    /**
     * Tab selected id
     */
    @IdRes private var selectedTabId: Int = 0

    /**
     * Add a menu item to the bar if a menu item with same id is not already set
     */
    private fun addMenuItem(@IdRes id: Int, @StringRes label: Int, @DrawableRes icon: Int) {
        try {
            bottomNavigationView.menu.apply {
                // BottomNavigationView rejects more than five items, so the item is silently
                // skipped when the bar is full. Checking for an existing id keeps repeated setup
                // from adding duplicates.
                if (findItem(id) == null && size() < 5) {
                    add(Menu.NONE, id, 25, label)
                        .setIcon(icon)
                }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the bar is left without the tab instead of
            // crashing.
            Timber.e(e)
        }
    }

    /**
     * Create a fragment corresponding to an top level ID
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun createFragment(
        @IdRes tabId: Int,
        category: Category?,
        impressionIdentifier: ImpressionIdentifier
    ): Fragment? {
        return when (tabId) {
            // TAB_CARDS is a plain constant rather than a resource id, because its menu item is
            // added in code.
            TAB_CARDS -> CpLandingFragment.newInstance(impressionIdentifier)
            R.id.bottom_bar_highlight -> HomeTabsFragment.newInstance(impressionIdentifier, category)
            R.id.bottom_bar_preferred_retailers -> PreferredRetailersFragment.newInstance(impressionIdentifier, true)
            R.id.bottom_bar_shoppinglist -> ShoppingListFragment.newInstance(impressionIdentifier)
            R.id.bottom_bar_categories -> CategoriesFragment.newInstance(impressionIdentifier)
            else -> null
        }
    }

    companion object {

        /** Unknown tab  */
        @IdRes
        const val TAB_UNKNOWN = 0

        /** Prefix of the fragment tags  */
        private val TAG = BottomBarManager::class.java.simpleName

        /** Id Referencing the top level appCP tab  */
        @IdRes
        const val TAB_CARDS = 300

        /** Categories id tab  */
        @IdRes
        const val TAB_CATEGORIES = R.id.bottom_bar_categories

        /** Home id tab  */
        @IdRes
        const val TAB_HIGHLIGHT = R.id.bottom_bar_highlight

        /** Preferred retailers id tab  */
        @IdRes
        const val TAB_PREFERRED_RETAILERS = R.id.bottom_bar_preferred_retailers

        /** Shopping list id tab  */
        @IdRes
        const val TAB_SHOPPINGLIST = R.id.bottom_bar_shoppinglist
    }

    /**
     * Set up the CP tab, depending on its feature flag status
     */
    private fun setupCardPlusTab() {
        if (isCardPlusEnabled) {
            addMenuItem(
                TAB_CARDS,
                R.string.title_cardplus,
                R.drawable.icon_mycards
            )
        } else {
            removeMenuItem(TAB_CARDS)
        }
    }

    /**
     * Hide the selected fragment
     */
    private fun hideCurrentFragment(fm: FragmentManager, ft: FragmentTransaction) {
        // TAB_UNKNOWN means no tab has been loaded yet, so there is nothing to hide.
        if (selectedTabId != TAB_UNKNOWN) {
            getFragmentFromFragmentManager(fm, selectedTabId)?.let {
                if (it is TabLifecycleObserver) {
                    it.beforeHidingTab()
                }

                // The hint and menu visibility are turned off so the hidden fragment stops
                // contributing options menu items while it is hidden.
                it.setMenuVisibility(false)
                it.userVisibleHint = false
                ft.hide(it)
            }
        }
    }

    /**
     * Remove a menu item from the menu
     */
    private fun removeMenuItem(@IdRes id: Int) {
        try {
            bottomNavigationView.menu.apply {
                if (findItem(id) != null) {
                    removeItem(id)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * If the fragment is created, then show it otherwise add it to the layout
     */
    private fun showOrAddFragment(
        ft: FragmentTransaction,
        nextPageTag: String,
        nextPageFragment: Fragment,
        isAlreadyAttached: Boolean,
        @IdRes containerId: Int
    ) {
        // An existing fragment is only shown again. A new one is added under its tag so
        // getFragmentFromFragmentManager can find it later.
        if (isAlreadyAttached) {
            ft.show(nextPageFragment)
            nextPageFragment.userVisibleHint = true
            nextPageFragment.setMenuVisibility(true)
        } else {
            ft.add(containerId, nextPageFragment, nextPageTag)
        }
    }

    fun addOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener) {
        listenerDispatcher.addListener(listener)
        // The dispatcher is installed on the view only once, on the first listener; later
        // listeners are reached through it.
        if (listenerDispatcher.listenerCount == 1) {
            bottomNavigationView.setOnNavigationItemSelectedListener(listenerDispatcher)
        }

        // Each new listener is called right away with the current selection, so it starts in sync
        // with the bar.
        listener.onNavigationItemSelected(
            bottomNavigationView.menu.findItem(bottomNavigationView.selectedItemId)
        )
    }

    /**
     * Retrieve a fragment currently in Fragment Manager
     * @param fragmentManager fragment manager to use
     * @param itemId tab id
     * @return [Fragment] instance or null if not found
     */
    fun getFragmentFromFragmentManager(fragmentManager: FragmentManager, @IdRes itemId: Int): Fragment? {
        return fragmentManager.findFragmentByTag(getFragmentTag(itemId))
    }

    /**
     * @param fragmentManager fragment manager to use for loading the fragment
     * @param tabId fragment tab id
     * @param containerId layout container id where the fragment will be shown
     * @param category category explicitly provided
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    fun loadFragmentInLayout(
        fragmentManager: FragmentManager,
        @IdRes tabId: Int,
        @IdRes containerId: Int,
        category: Category?
    ) {
        val tag = getFragmentTag(tabId)
        var nextPageFragment = fragmentManager.findFragmentByTag(tag)

        // When no source was set for the tab, the tab bar is used as the impression source.
        val source = getTabSource(tabId) ?: TabBarIdf
        val isAlreadyAttached = nextPageFragment != null
        if (nextPageFragment == null) {
            nextPageFragment = createFragment(tabId, category, source)
        }

        if (nextPageFragment != null) {
            // Reused fragments also get the new origin, not only freshly created ones.
            if (nextPageFragment is OriginUpdate) {
                nextPageFragment.updateOrigin(source)
            }
            val ft = fragmentManager.beginTransaction()
            ft.setReorderingAllowed(true)
            // The old fragment must be hidden before selectedTabId changes, because
            // hideCurrentFragment looks it up by the current id.
            hideCurrentFragment(fragmentManager, ft)

            selectedTabId = tabId
            showOrAddFragment(ft, tag, nextPageFragment, isAlreadyAttached, containerId)
            // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing. The
            // transaction may then be lost on restore.
            ft.commitAllowingStateLoss()
        }

        // A stored source applies to one load only. It is cleared even when no fragment could be
        // created for the id.
        clearTabSource(tabId)
    }

    fun setOnNavigationItemReselectListener(listener: OnNavigationItemReselectedListener) {
        bottomNavigationView.setOnNavigationItemReselectedListener(listener)
    }

    fun setSelectedItemId(@IdRes id: Int) {
        val tabId = when (id) {
            // Id 0 (TAB_UNKNOWN) falls back to the highlight tab.
            TAB_UNKNOWN -> R.id.bottom_bar_highlight
            else -> id
        }

        // Setting the same id again would fire the selection listeners a second time, so it is
        // skipped.
        if (getSelectedItemId() == tabId) return

        bottomNavigationView.selectedItemId = tabId
    }

    /** @return Fragment tag */
    private fun getFragmentTag(@IdRes fragmentId: Int): String {
        // For example, tab 300 gets the tag "BottomBarManager#300".
        return TAG + "#" + fragmentId
    }

    private fun clearTabSource(@IdRes tabId: Int) {
        // A null value reads back exactly like a missing key through getTabSource.
        tabSources.put(tabId, null)
    }

    @IdRes
    fun getSelectedItemId() = bottomNavigationView.selectedItemId

    fun getTabSource(@IdRes tabId: Int): ImpressionIdentifier? {
        return tabSources.get(tabId)
    }

    fun setTabSource(@IdRes tabId: Int, source: ImpressionIdentifier?) {
        tabSources.put(tabId, source)
    }

    /**
     * Wrapper class used to dispatch [OnNavigationItemSelectedListener] from the view
     * to the clients and prevent from setting multiple listeners to the bottom bar
     */
    private inner class NavigationListenerDispatcher : OnNavigationItemSelectedListener {

        val listenerCount get() = listeners.size

        private val listeners: MutableList<OnNavigationItemSelectedListener> = ArrayList()

        fun addListener(listener: OnNavigationItemSelectedListener) = listeners.add(listener)

        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            var returnValue = true
            for (listener: OnNavigationItemSelectedListener in listeners) {
                // The non-short-circuit "and" calls every listener. The result is true only if all
                // of them return true, and it is true when no listeners are registered.
                returnValue = returnValue and listener.onNavigationItemSelected(menuItem)
            }
            return returnValue
        }
    }
}
