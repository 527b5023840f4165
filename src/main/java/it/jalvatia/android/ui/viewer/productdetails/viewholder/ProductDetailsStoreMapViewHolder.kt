/*
 * Shows a store's location on a map inside the product detail list and swaps the placeholder
 * marker for the retailer's logo once it loads. The map view is tied to the given lifecycle
 * observer at construction. updateMap clears the map, drops a placeholder marker at the store
 * coordinates and centers the camera. When the item has a slug, it also starts a Glide bitmap
 * request whose result replaces the placeholder. The pending request is held in logoTarget so the
 * next bind can cancel it before starting its own.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemProductDetailStoreMapBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.shared.lifecycleobserver.ProductsLifecycleObserver
import it.jalvatia.android.ui.viewer.shared.viewholder.BaseStoreMapViewHolder

/**
 * Map viewholder class for product detail page.
 */
class ProductDetailsStoreMapViewHolder(
    itemBinding: ItemProductDetailStoreMapBinding,
    lifecycleObserver: ProductsLifecycleObserver,
    private val glide: RequestManager
) :
    BaseStoreMapViewHolder(itemBinding) {

    init {
        lifecycleObserver.bind(getMapView())
    }

    private var logoTarget: CustomTarget<Bitmap>? = null

    override fun updateMap(configuration: Any) {
        // Smart cast; any other item type throws ClassCastException here.
        configuration as ProductDetailItem.StoreMap
        // Cancels the previous item's logo load, so a late bitmap from another store cannot redraw
        // this map.
        logoTarget?.let { glide.clear(it) }
        logoTarget = null
        val storeLatLng = LatLng(
            configuration.latitude,
            configuration.longitude
        )
        // Nothing is drawn while map is null. When markerPlaceholder is null, only the camera move
        // happens.
        map?.also {
            it.clear()
            markerPlaceholder?.also { marker ->
                it.addMarker(makeMarker(storeLatLng, marker))
            }
            // Jumps without animation to zoom level 14, centered on the store.
            it.moveCamera(
                CameraUpdateFactory
                    .newLatLngZoom(
                        storeLatLng,
                        14f
                    )
            )
        }

        // Without a slug no logo is requested and the placeholder marker stays.
        configuration.slug?.also {
            val markerSize = markerSlugSize
            val imageUrl = DCApiHelper.getEndpointForRetailerImage(it)
            // The bitmap is decoded as ARGB_8888 and scaled to fit a markerSize square, with toInt
            // dropping any fraction. The transformed result is cached on disk encoded as WEBP.
            logoTarget = glide
                .asBitmap()
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(
                    markerSize.toInt(),
                    markerSize.toInt()
                )
                .fitCenter()
                .load(imageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // do nothing
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        map?.also {
                            // Clears first so the logo marker replaces the placeholder at the same
                            // position rather than being added beside it.
                            it.clear()
                            it.addMarker(makeMarker(storeLatLng, resource))
                        }
                    }
                })
        }
    }
}
