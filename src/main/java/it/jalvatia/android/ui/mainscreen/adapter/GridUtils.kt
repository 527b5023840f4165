package it.jalvatia.android.ui.mainscreen.adapter

import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.ui.common.adapters.recycler.GridLayoutManagerWrapper
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.highlight.SpanSize

/**
 * Builds the flyer grids: adapter, layout manager and the column count for the screen.
 */
object GridUtils {

    private const val TABLET_SMALLEST_WIDTH_DP = 600
    private const val PHONE_COLUMNS = 2
    private const val TABLET_COLUMNS = 4

    /**
     * How many more than the columns a carousel shows at once: the next item peeks in by half.
     */
    private const val CAROUSEL_PEEK = 0.5f

    fun createGridAdapter(
        recyclerView: RecyclerView,
        listener: ComposedBaseAdapter.ResourceListener,
        glide: RequestManager
    ): GridAdapter = GridAdapter(recyclerView, listener, glide)

    /**
     * A grid of [calculateGridColumns] columns.
     */
    fun createGridLayoutManager(context: Context): GridLayoutManagerWrapper =
        GridLayoutManagerWrapper(context, calculateGridColumns(context.resources))

    /**
     * 2 columns on phones, 4 on tablets (smallest width of 600 dp or more).
     */
    fun calculateGridColumns(resources: Resources): Int =
        if (resources.configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP) TABLET_COLUMNS else PHONE_COLUMNS

    /**
     * The width of a carousel item: the screen width shared by the grid columns and half an item
     * more, so the next item shows that the carousel scrolls.
     */
    fun calculateCarouselItemWidth(resources: Resources): Int =
        (resources.displayMetrics.widthPixels / (calculateGridColumns(resources) + CAROUSEL_PEEK)).toInt()
}

fun createGridLayoutManager(context: Context): GridLayoutManagerWrapper = GridUtils.createGridLayoutManager(context)

fun calculateGridColumns(resources: Resources): Int = GridUtils.calculateGridColumns(resources)

fun calculateCarouselItemWidth(resources: Resources): Int = GridUtils.calculateCarouselItemWidth(resources)

@JvmName("carouselItemWidthOf")
fun Resources.calculateCarouselItemWidth(): Int = GridUtils.calculateCarouselItemWidth(this)

/**
 * Turns the span sizes of the items into GridLayoutManager spans over [spanCount] columns.
 */
class GridSpanSizeLookup(
    private val spanCount: Int,
    private val spanSizeAt: (Int) -> SpanSize
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = when (val size = spanSizeAt(position)) {
        SpanSize.MatchParent -> spanCount
        is SpanSize.ValueSpanSize -> size.columnsCount.coerceIn(1, spanCount)
        is SpanSize.NoMoreItemsAfterMe -> size.minColumnsCount.coerceIn(1, spanCount)
    }
}

/**
 * Items are the same when type and id match; their content when they are equal.
 */
class GridAdapterDiffCallback(
    private val oldItems: List<IGenericResource>,
    private val newItems: List<IGenericResource>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.resourceType == new.resourceType && old.resourceId == new.resourceId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
