/*
 * The data the viewer opens with: the flyer id, the page to start on, where the user came from,
 * and optional category, enrichment, insert, gib and playlist values. It is Parcelable through
 * @Parcelize, so it can travel in an intent. The nested Builder collects these values one setter
 * at a time and turns them into an instance with build().
 */
package it.jalvatia.android.ui.viewer.shared.viewmodel

import android.os.Parcelable
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import it.jalvatia.android.data.model.interfaces.IOverlay
import kotlinx.parcelize.Parcelize

/**
 * What the viewer opens: the flyer, the page to start on and where the user came from, plus the
 * optional product, enrichment, insert or clipped area to show once the flyer is loaded. It travels
 * in the LandingFlyerActivity intent.
 */
@Parcelize
data class ViewerBaseData(
    val flyerId: Int,
    val source: ImpressionIdentifier = UnknownIdf,
    val pageNumber: Int = 1,
    val categoryId: Int = -1,
    val enrichmentId: String = "",
    val flyerInsertId: String? = null,
    val flyerOriginId: Int = -1,
    val gibGroupId: Int? = null,
    val flyerGibParentId: String? = null,
    val shoppingPlaylistType: ImpressionIdentifier? = null,
    val shoppingPlaylistCategory: Int = -1,
    /** An area of the page (e.g. a screenshot saved in the shopping list) to zoom to. */
    val productClickedDetail: IOverlay? = null,
) : Parcelable {

    /**
     * A mutable collector with one setter per constructor value except productClickedDetail. Each
     * setter returns this same builder through apply, so calls chain, for example
     * Builder().setFlyerId(5).setPageOpen(3).build().
     */
    class Builder {
        /**
         * Stays -1 when setFlyerId is never called, and build() passes that -1 through, even
         * though the constructor itself has no default for flyerId.
         */
        private var flyerId: Int = -1
        private var source: ImpressionIdentifier = UnknownIdf
        /**
         * Named pageOpen here, but build() hands it to the constructor's pageNumber.
         */
        private var pageOpen: Int = 1
        private var categoryId: Int = -1
        private var enrichmentId: String = ""
        private var flyerInsertId: String? = null
        private var flyerOriginId: Int = -1
        private var gibGroupId: Int? = null
        private var flyerGibParentId: String? = null
        private var shoppingPlaylistType: ImpressionIdentifier? = null
        /**
         * The unset values from here up to flyerId match the constructor's defaults, so leaving a
         * setter uncalled gives the same result as omitting that argument.
         */
        private var shoppingPlaylistCategory: Int = -1

        fun setFlyerId(flyerId: Int) = apply { this.flyerId = flyerId }

        fun setSource(source: ImpressionIdentifier) = apply { this.source = source }

        fun setPageOpen(pageOpen: Int) = apply { this.pageOpen = pageOpen }

        fun setCategoryId(categoryId: Int) = apply { this.categoryId = categoryId }

        fun setEnrichmentId(enrichmentId: String) = apply { this.enrichmentId = enrichmentId }

        fun setFlyerInsertId(flyerInsertId: String?) = apply { this.flyerInsertId = flyerInsertId }

        fun setFlyerOriginId(flyerOriginId: Int) = apply { this.flyerOriginId = flyerOriginId }

        fun setGibGroupId(gibGroupId: Int?) = apply { this.gibGroupId = gibGroupId }

        fun setFlyerGibParentId(flyerGibParentId: String?) = apply { this.flyerGibParentId = flyerGibParentId }

        fun setShoppingPlaylistType(shoppingPlaylistType: ImpressionIdentifier?) =
            apply { this.shoppingPlaylistType = shoppingPlaylistType }

        fun setShoppingPlaylistCategory(shoppingPlaylistCategory: Int) =
            apply { this.shoppingPlaylistCategory = shoppingPlaylistCategory }

        /**
         * Makes a new instance from the current values on every call, so the builder can be reused
         * and later setters don't change objects already built. productClickedDetail isn't passed,
         * so built instances always have it null.
         */
        fun build() = ViewerBaseData(
            flyerId = flyerId,
            source = source,
            pageNumber = pageOpen,
            categoryId = categoryId,
            enrichmentId = enrichmentId,
            flyerInsertId = flyerInsertId,
            flyerOriginId = flyerOriginId,
            gibGroupId = gibGroupId,
            flyerGibParentId = flyerGibParentId,
            shoppingPlaylistType = shoppingPlaylistType,
            shoppingPlaylistCategory = shoppingPlaylistCategory,
        )
    }
}
