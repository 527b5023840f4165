/*
 * Fills one product-carousel row: a header with logo, title, subtitle and background color, above
 * a horizontal list of products fed by CarouselOfProductsAdapter. The constructor wires the inner
 * list's layout manager, adapter, card decoration and viewability scanner once. fill runs on every
 * bind, styling the header and then handing width, listener and data to the adapter. Viewability
 * start and stop are forwarded to a scanner that watches the inner list. The logo's Glide target
 * is kept between binds so each new load first clears the previous one.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Observable
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.data.model.gib.FlyerGibGroup
import it.jalvatia.android.databinding.ItemCarouselOfProductsBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.decorations.CardItemDecoration
import it.jalvatia.android.ui.mainscreen.adapter.CarouselOfProductsAdapter
import it.jalvatia.android.ui.mainscreen.adapter.calculateCarouselItemWidth
import it.jalvatia.android.utils.viewability.NestedViewabilityProvider
import it.jalvatia.android.utils.viewability.UtmData
import it.jalvatia.android.utils.viewability.ViewabilityScanner
import it.jalvatia.android.utils.viewability.ViewableViewHolder

class CarouselOfProductsViewHolder(
    itemBinding: ItemCarouselOfProductsBinding,
    private val glide: RequestManager,
    retailers: RetailersRepository = RetailersRepository.get(),
) : RecyclerView.ViewHolder(itemBinding.root), NestedViewabilityProvider, ViewableViewHolder {

    /**
     * One adapter per holder, shared by the inner list and the scanner and reused across every
     * fill call.
     */
    private val adapter = CarouselOfProductsAdapter(retailers, glide)
    private val rootLayout: LinearLayout = itemBinding.root
    private val containerLayout by lazy { itemBinding.itemCarouselOfProductsContainer }
    private val headerLayout by lazy { itemBinding.itemPlaylistHeader }
    private val logoView by lazy { itemBinding.itemPlaylistLogo }
    private val titleView by lazy { itemBinding.itemPlaylistName }
    private val subtitleView by lazy { itemBinding.itemPlaylistSubtitle }
    private val playlistView: RecyclerView = itemBinding.itemPlaylist
    /**
     * The scanner observes the inner horizontal list, not the outer row.
     */
    private val scanner = ViewabilityScanner(playlistView)
    /**
     * Stays null until the first logo load, then holds the latest target so the next load can
     * clear it.
     */
    private var logoTarget: CustomTarget<Bitmap>? = null

    init {
        playlistView.layoutManager = LinearLayoutManager(playlistView.context, LinearLayoutManager.HORIZONTAL, false)
        playlistView.adapter = adapter
        playlistView.addItemDecoration(CardItemDecoration(playlistView.context, true))
        // The scanner gets the same adapter instance that feeds the list.
        scanner.setAdapter(adapter)
    }

    /**
     * The outer list's scroll observable is passed into nested tracking, so the scanner receives
     * the parent's scroll events as well as its own list's.
     */
    override fun startTrackingViewability(utmData: UtmData, parentScrollObservable: Observable<Unit>) {
        scanner.startNestedTracking(utmData, parentScrollObservable)
    }

    override val viewableView: LinearLayout get() = rootLayout

    /**
     * The header is styled first. Item width and listener are set before setCarouselData, so items
     * bound by that call see the current values rather than those of a previous bind.
     */
    fun fill(carouselData: CarouselOfProducts, listener: ComposedBaseAdapter.ResourceListener) {
        val playlist = carouselData.flyerGibGroup

        loadPlaylistLogo(logoView, playlist.flyerGibExtras?.shoppingPlaylistLogo)
        applyBackgroundColor(playlist)
        bindTitles(playlist)

        // The click listener is replaced on every fill, so a recycled holder reports the carousel
        // it currently shows.
        headerLayout.setOnClickListener { view -> onCarouselClick(listener, carouselData, view) }

        adapter.itemViewWidth = calculateCarouselItemWidth(itemView.resources)
        adapter.listener = listener
        adapter.setCarouselData(carouselData)
    }

    override fun stopTrackingViewability() {
        scanner.stopTracking()
    }

    private fun onCarouselClick(
        listener: ComposedBaseAdapter.ResourceListener,
        carouselData: CarouselOfProducts,
        view: View,
    ) {
        listener.onClick(carouselData)
    }

    private fun loadPlaylistLogo(imageView: ImageView, logoUrl: String?) {
        // Clearing the old target keeps an earlier, slower request from writing its bitmap into
        // this recycled view after rebinding. The view is blanked until the new logo arrives.
        glide.clear(logoTarget)
        imageView.setImageDrawable(null)
        logoTarget = glide.asBitmap().load(logoUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageView.setImageBitmap(resource)
            }

            // When Glide clears this target, for example through the next load's clear call, the
            // view falls back to the placeholder.
            override fun onLoadCleared(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
            }
        })
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException on
     * malformed input. When the extras or their color are null, the theme resource color is used
     * instead.
     */
    private fun applyBackgroundColor(playlist: FlyerGibGroup) {
        val backgroundColor = playlist.flyerGibExtras?.backgroundColor
        if (backgroundColor != null) {
            containerLayout.setBackgroundColor(Color.parseColor(backgroundColor))
        } else {
            val context = containerLayout.context
            containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.custom04_t4_a100))
        }
    }

    /**
     * The subtitle falls back to a string resource. A single color, parsed the same way as the
     * background, is applied to both the title and the subtitle.
     */
    private fun bindTitles(playlist: FlyerGibGroup) {
        val subtitleText = playlist.flyerGibExtras?.subtitle
            ?: subtitleView.context.getString(R.string.carousel_of_shopping_playlist_subtitle)
        subtitleView.text = subtitleText

        val color = playlist.flyerGibExtras?.titlesColor
            ?.let(Color::parseColor)
            ?: ContextCompat.getColor(subtitleView.context, R.color.neutral_dark_t1_a100)

        subtitleView.setTextColor(color)
        titleView.setTextColor(color)

        titleView.text = playlist.title
    }
}
