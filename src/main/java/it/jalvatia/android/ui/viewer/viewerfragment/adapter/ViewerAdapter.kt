/*
 * Supplies the ViewPager2 fragments for a publication, with optional flyer inserts mixed in and
 * one cross-sell page at the end. createFragment checks the insert map first, then the cross-sell
 * range, and otherwise turns the pager position into a page index that skips inserts. A pending
 * zoomable area in the shared data goes to the next page fragment created and is then cleared, so
 * it applies only once.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.data.model.publication.Publication
import it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment
import it.jalvatia.android.ui.viewer.flyerinsert.view.FlyerInsertFragment
import it.jalvatia.android.ui.viewer.page.view.ViewerPageFragment
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerFullData
import it.jalvatia.android.ui.viewer.viewerfragment.utils.FlyerInsertIndexAndPage
import it.jalvatia.android.ui.viewer.viewerfragment.utils.getFlyerInsertAtSpecificIndex
import it.jalvatia.android.ui.viewer.viewerfragment.utils.getPublicationIndexWithoutInsert

internal class ViewerAdapter(
    fragment: Fragment,
    private val viewerFullData: ViewerFullData,
    private val flyerInsertMap: Map<FlyerInsertIndexAndPage, FlyerInsert>?
) : FragmentStateAdapter(fragment) {

    private val publicationLazy = lazy { viewerFullData.publication }
    private val publication: Publication
        get() = publicationLazy.value

    private val flyerInsertCount: Int
        get() = flyerInsertMap?.size ?: 0


    override fun getItemCount(): Int =
        if (publication.size > 0)
            /**
             * With 10 pages and 2 inserts this gives 13 items, and the last one (position 12) is
             * the cross-sell page.
             */
            publication.size + flyerInsertCount + 1
        else
            0

    override fun createFragment(position: Int): Fragment {
        // Inserts come first: a position that holds an insert returns here before the cross-sell
        // check.
        flyerInsertMap?.run {
            this.getFlyerInsertAtSpecificIndex(position)?.let { insert ->
                return FlyerInsertFragment.newInstance(viewerFullData.flyer.id, insert)
            }
        }
        return if (isCrossSellPosition(position, publication)) {
            FlyerCrossSellFragment.newInstance(viewerFullData.flyer, viewerFullData.category)
        } else {
            val selectedPoi = viewerFullData.zoomableArea
            // Cleared after reading, so later page fragments don't reuse the same zoom target.
            viewerFullData.zoomableArea = null
            ViewerPageFragment.newInstance(
                pageIndex = flyerInsertMap.getPublicationIndexWithoutInsert(position),
                zoomableArea = selectedPoi
            )
        }
    }

    private fun isCrossSellPosition(position: Int, publication: Publication?): Boolean {
        return publication?.run {
            val globalSize = size + (flyerInsertMap?.size ?: 0)
            // With 10 pages and 2 inserts, only position 12 is >= 12. A null publication gives
            // false.
            position >= globalSize
        } ?: false
    }
}
