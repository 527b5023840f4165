/*
 * Chooses offsets by the type of the adapter item at each position. Hero images stretch past the
 * parent padding, products and cross-sell flyers get cardMargin on every side, and a search item
 * at position 0 is pushed down. Other items, non-ProductsListAdapter adapters and positions that
 * cannot be resolved keep zero offsets.
 */
package it.jalvatia.android.ui.common.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.productslist.adapter.ProductsListAdapter
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProductsItem
import it.jalvatia.android.utils.ext.getChildPositionOrNull

import timber.log.Timber

internal class ProductsListDecoration(context: Context) : BaseGridDecoration(context.resources) {

    /**
     * Truncated to whole pixels by toInt.
     */
    private val searchTopOffset = resources.getDimension(R.dimen.landing_products_search_top_offset).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        try {
            val adapter = parent.adapter as? ProductsListAdapter ?: return
            val viewPosition = parent.getChildPositionOrNull(view) ?: return
            // getOrNull turns an out-of-range position into null, which matches no branch below.
            val currentItem = adapter.getAdapterResources().getOrNull(viewPosition)

            when (currentItem) {
                is LandingProductsItem.HeroImage -> applyHeroImageOffsets(outRect, viewPosition, view, parent)
                is LandingProductsItem.Product, is LandingProductsItem.FlyerCrossell -> applyCardMargins(outRect)
                is LandingProductsItem.Search -> applySearchOffset(outRect, viewPosition)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun applyHeroImageOffsets(outRect: Rect, pos: Int, view: View, parent: RecyclerView) {
        if (pos == 0) {
            // Only the first hero image cancels its own top padding; a paddingTop of 12 gives top
            // -12.
            outRect.top = -view.paddingTop
        }
        outRect.left = -parent.paddingLeft
        outRect.right = -parent.paddingRight
    }

    private fun applyCardMargins(outRect: Rect) {
        // Each card gets the same margin on all four sides, so neighbouring cards end up two
        // margins apart.
        outRect.left = cardMargin
        outRect.top = cardMargin
        outRect.right = cardMargin
        outRect.bottom = cardMargin
    }

    private fun applySearchOffset(outRect: Rect, pos: Int) {
        if (pos == 0) {
            // The search offset applies only when the search item is first in the list.
            outRect.top = searchTopOffset
        }
    }
}
