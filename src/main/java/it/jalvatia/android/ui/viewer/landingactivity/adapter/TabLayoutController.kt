package it.jalvatia.android.ui.viewer.landingactivity.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.ItemTabBarViewer

/**
 * Fills [tabLayout] with the tabs of [itemsTabBarViewer] and keeps [pager] on the selected one;
 * selections and unselections are reported to the callbacks.
 */
class TabLayoutController(
    private val pager: ViewPager2,
    private val viewerContainer: View,
    private val itemsTabBarViewer: List<ItemTabBarViewer>,
    private val tabLayout: DynamicTabLayout,
    private val onTabSelected: (ItemTabBarViewer) -> Unit,
    private val onTabUnselected: (ItemTabBarViewer) -> Unit,
) {

    init {
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        itemsTabBarViewer.forEach { item ->
            tabLayout.addTab(tabLayout.newTab().setText(item.title).setTag(item), false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Focus held by a tab's page (e.g. the product search) does not follow to the next.
                viewerContainer.clearFocus()
                pager.setCurrentItem(tab.position, false)
                (tab.tag as? ItemTabBarViewer)?.let(onTabSelected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.tag as? ItemTabBarViewer)?.let(onTabUnselected)
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /**
     * Shows the number of saved items on the shopping list tab; none is shown for 0.
     */
    fun updateBadgeSavedItems(total: Int) {
        val position = itemsTabBarViewer.firstOrNull { it is ItemTabBarViewer.ShoppingList }?.position ?: return
        val tab = tabLayout.getTabAt(position) ?: return
        if (total > 0) {
            tab.orCreateBadge.number = total
        } else {
            tab.removeBadge()
        }
    }
}
