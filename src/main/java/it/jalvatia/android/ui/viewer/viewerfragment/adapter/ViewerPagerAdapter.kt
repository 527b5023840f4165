/*
 * Backs a ViewPager2 with one fragment per entry of pages, in list order. The pages list decides
 * the item count and the kind of each fragment. The shared state supplies the flyer, its category
 * and the zoom area to hand to the fragments.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment
import it.jalvatia.android.ui.viewer.flyerinsert.view.FlyerInsertFragment
import it.jalvatia.android.ui.viewer.page.view.ViewerPageFragment
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.viewerfragment.data.FlyerPageType

/**
 * One pager slot per viewer entry: a page fragment for each flyer page (given its 0-based index)
 * and the cross-sell grid for the closing page.
 */
class ViewerPagerAdapter(
    fragment: Fragment,
    private val pages: List<FlyerPageType>,
    private val state: ViewerSharedState,
) : FragmentStateAdapter(fragment) {

    /**
     * Every entry counts, so inserts and the closing cross-sell page each take a slot next to the
     * flyer pages.
     */
    override fun getItemCount(): Int = pages.size

    /**
     * The 1-based pageNumber becomes a 0-based index, so page 3 opens index 2. Only the entry
     * whose pageNumber equals initialPage gets zoomableArea; with initialPage 4, FlyerPage(4) gets
     * the area and every other page gets null.
     */
    override fun createFragment(position: Int): Fragment =
        when (val page = pages[position]) {
            is FlyerPageType.FlyerPage -> ViewerPageFragment.newInstance(
                page.pageNumber - 1,
                state.zoomableArea.takeIf { page.pageNumber == state.initialPage }
            )
            is FlyerPageType.InsertPage -> FlyerInsertFragment.newInstance(state.flyer.id, page.flyerInsert)
            // Receives the whole flyer and its category. AdvPage entries fall to the else branch,
            // which throws, so the pages given here must hold none.
            FlyerPageType.LastPage -> FlyerCrossSellFragment.newInstance(state.flyer, state.category)
            else -> throw IllegalStateException("No fragment for $page")
        }
}
