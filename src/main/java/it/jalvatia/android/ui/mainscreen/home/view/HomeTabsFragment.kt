package it.jalvatia.android.ui.mainscreen.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.CategoryTabBarIdf
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.FragmentHomeTabsBinding
import it.jalvatia.android.ui.base.fragment.BaseFragment
import it.jalvatia.android.ui.base.fragment.OriginUpdate
import it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment
import it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment
import it.jalvatia.android.ui.mainscreen.home.viewmodel.HomeViewModel
import it.jalvatia.android.ui.mainscreen.home.viewmodel.HomeViewModel.HomeTab
import it.jalvatia.android.ui.mainscreen.home.viewmodel.HomeViewModel.StatusView
import it.jalvatia.android.ui.mainscreen.home.viewmodel.HomeViewModelFactory
import it.jalvatia.android.utils.ext.getImpressionIdentifier
import kotlinx.coroutines.launch

/**
 * The home tab of the bottom bar: a tab bar whose first tab is the highlight (FlyerHighlightFragment)
 * and the others the categories of the country (FlyersByCategoryFragment). Only the selected page
 * counts as visible to the user, and only while this tab is shown.
 */
@Suppress("DEPRECATION")
class HomeTabsFragment : BaseFragment() {

    companion object {
        private const val EXTRA_SOURCE = "HomeTabsFragment.extraSource"
        private const val EXTRA_CATEGORY = "HomeTabsFragment.extraCategory"

        /**
         * @param source where the home tab was opened from; the highlight page gets it
         * @param category the category whose tab is selected first, or null for the highlight
         */
        @JvmStatic
        fun newInstance(source: ImpressionIdentifier, category: Category?): HomeTabsFragment =
            HomeTabsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_SOURCE, source)
                    putParcelable(EXTRA_CATEGORY, category)
                }
            }
    }

    private val viewModel: HomeViewModel by viewModels {
        HomeViewModelFactory(requireContext().applicationContext)
    }

    private val source: ImpressionIdentifier by lazy {
        (arguments?.getSerializable(EXTRA_SOURCE) as? ImpressionIdentifier).getImpressionIdentifier()
    }

    private var binding: FragmentHomeTabsBinding? = null

    private var pagerAdapter: HomeTabsAdapter? = null

    /**
     * The category of the arguments, until the tabs are there to select it.
     */
    private var categoryToShow: Category? = null

    /**
     * Whether this tab is on screen: while it is not, the selected page is kept invisible too.
     */
    private var isTabVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment keeps the page the user was on.
        if (savedInstanceState == null) {
            categoryToShow = arguments?.getParcelable(EXTRA_CATEGORY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHomeTabsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { it.homeTabLayout.setupWithViewPager(it.homePager) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.statusViewFlow.collect(::showStatus)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
        binding = null
    }

    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        isTabVisible = true
        pagerAdapter?.currentFragment?.userVisibleHint = true
    }

    override fun becomeInvisibleToUser() {
        super.becomeInvisibleToUser()
        isTabVisible = false
        pagerAdapter?.currentFragment?.userVisibleHint = false
    }

    /**
     * The page on screen is the one reached from [identifier].
     */
    override fun updateOrigin(identifier: ImpressionIdentifier) {
        (pagerAdapter?.currentFragment as? OriginUpdate)?.updateOrigin(identifier)
    }

    private fun showStatus(status: StatusView) {
        val safeBinding = binding ?: return
        safeBinding.homeLoading.visibility = if (status is StatusView.Loading) View.VISIBLE else View.GONE
        safeBinding.homeMessage.visibility = if (status is StatusView.NoConnection) View.VISIBLE else View.GONE
        safeBinding.homeMessage.setText(R.string.content_grid_no_connection)
        safeBinding.homeTabLayout.visibility = if (status is StatusView.Content) View.VISIBLE else View.GONE
        if (status is StatusView.Content) {
            // The same tabs again (a connection change) keep the pages as they are.
            if (pagerAdapter?.tabs != status.tabs) {
                pagerAdapter = HomeTabsAdapter(status.tabs).also { safeBinding.homePager.adapter = it }
            }
            selectCategoryTab(status.tabs)
        }
    }

    private fun selectCategoryTab(tabs: List<HomeTab>) {
        val category = categoryToShow ?: return
        categoryToShow = null
        val position = tabs.indexOfFirst { it is HomeTab.CategoryTab && it.category == category }
        if (position >= 0) {
            binding?.homePager?.currentItem = position
        }
    }

    private inner class HomeTabsAdapter(
        val tabs: List<HomeTab>
    ) : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        /**
         * The selected page, the one told when the home tab is shown or hidden.
         */
        var currentFragment: Fragment? = null
            private set

        override fun getCount(): Int = tabs.size

        override fun getItem(position: Int): Fragment = when (val tab = tabs[position]) {
            is HomeTab.Highlight -> FlyerHighlightFragment.newInstance(source)
            is HomeTab.CategoryTab -> FlyersByCategoryFragment.newInstance(tab.category, CategoryTabBarIdf)
        }

        override fun getPageTitle(position: Int): CharSequence = tabs[position].title

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            val fragment = `object` as Fragment
            if (fragment != currentFragment) {
                currentFragment = fragment
                // The pager has just made the page visible; a hidden home tab takes that back.
                if (!isTabVisible) {
                    fragment.userVisibleHint = false
                }
            }
        }
    }
}
