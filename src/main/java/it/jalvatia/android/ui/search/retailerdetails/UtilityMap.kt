/*
 * Extension helpers for a retailer details screen that drive a Google Map, its bottom sheets and
 * retailer logos. The map helpers switch scroll gestures on or off, add a marker for the user's
 * position and animate the camera, and do nothing when the map or the coordinates are null. The
 * lookup helpers pick markers and stores out of a marker-to-store map, and small predicates turn
 * camera move reasons and bottom sheet states into booleans. The layout helpers size sheets and
 * cards from the view's current top offset, and the logo loader caches Glide bitmaps by URL in a
 * map the caller owns and passes in.
 */
package it.jalvatia.android.ui.search.retailerdetails

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation
import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.ui.map.viewmodel.TypeSheetStatus
import it.jalvatia.android.utils.ImageUtils

fun GoogleMap.enableMap() {
    uiSettings.isScrollGesturesEnabled = true
}

fun GoogleMap.disableMap() {
    uiSettings.isScrollGesturesEnabled = false
}

fun IDCLocation.addMarkerMe(mapGoogle: GoogleMap?, title: String) {
    latLng?.let {
        // PositionCore decides the icon: the GPS icon when it reports a GPS fix, otherwise the
        // arrow icon.
        val iconId = if (PositionCore.isLocationGPS()) {
            R.drawable.icon_position_gps
        } else {
            R.drawable.icon_arrow_gps
        }
        // The 0.5, 0.5 anchor centres the icon on the position instead of pinning its bottom edge
        // there.
        mapGoogle?.let { map ->
            map.addMarker(MarkerOptions()
                .position(it)
                .title(title)
                .icon(BitmapDescriptorFactory.fromResource(iconId))
                .anchor(0.5f, 0.5f))
        }
    }
}

fun Marker.centerOnMap(mapGoogle: GoogleMap?, zoom: Float) {
    val latLng = CameraUpdateFactory.newLatLngZoom(this.position, zoom)
    mapGoogle?.let {
        it.animateCamera(latLng)
    }
}

fun IDCLocation.centerOnMap(mapGoogle: GoogleMap?, zoom: Float) {
    latLng?.let {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(it, zoom)
        mapGoogle?.let { map ->
            map.animateCamera(cameraUpdate)
        }
    }
}

/**
 * Returns the first element as given, so the result is the nearest store only if the list is
 * already sorted by distance; an empty list gives null.
 */
fun List<Store>.getNearestStore(): Store? {
    return this.firstOrNull()
}

/**
 * Returns the key equal to the argument, so a null or unknown marker gives null.
 */
fun Map<Marker, Store>.findMarkerByMarker(markerToFound: Marker?): Marker? {
    for (marker in keys) {
        if (marker == markerToFound) return marker
    }
    return null
}

fun Map<Marker, Store>.findMarkerByStoreId(storeId: Int): Marker? {
    // When several stores share the id, the first match in the map's iteration order wins; no
    // match gives null.
    return filterValues { it.id == storeId }.keys.toList().firstOrNull()
}

fun Int.isCameraMoveReasonGesture() : Boolean {
    return this == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
}

fun Float.isHiddenOrCollapsed(): Boolean {
    // For a bottom sheet slide offset, 0 is collapsed and negative values move toward hidden, so
    // any value at or below 0 counts as either state.
    return this <= 0f
}

/**
 * A null behavior compares null to the state constant, so it yields false.
 */
fun BottomSheetBehavior<LinearLayout>?.isInCollapsedStatus() : Boolean = this?.state == BottomSheetBehavior.STATE_COLLAPSED

fun BottomSheetBehavior<LinearLayout>?.isInExpandedStatus() : Boolean = this?.state == BottomSheetBehavior.STATE_EXPANDED

fun TypeSheetStatus?.isListStores() : Boolean = this == TypeSheetStatus.LIST_STORES

fun BottomSheetBehavior<LinearLayout>?.isInHiddenStatus() : Boolean = this?.state == BottomSheetBehavior.STATE_HIDDEN

fun ImageButton.noPrecise() {
    setImageResource(R.drawable.icon_gps)
}

fun CardView.calculateMarginBottom(resources: Resources, buttonGeoMe : ImageButton?) {
    // post runs the block after layout, so buttonGeoMe has a measured height; before layout that
    // height would be 0.
    post {
        val margin = resources.getDimensionPixelSize(R.dimen.retailer_details_margin_empty_state_no_stores)
        (this@calculateMarginBottom.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // With a margin of 16px and a 48px button, the bottom margin becomes 64px; without a
            // button it stays 16px.
            setMargins(margin, 0, margin, margin + (buttonGeoMe?.height ?: 0))
            this@calculateMarginBottom.layoutParams = this
        }
        this@calculateMarginBottom.requestLayout()
        this@calculateMarginBottom.visibility = View.VISIBLE
    }
}

fun Retailer.loadRetailerLogo(logoRetailerMap: MutableMap<String, Bitmap>, glide: RequestManager, onResourceReady: (Bitmap) -> Unit) {
    // On a cache hit the callback runs at once on the calling thread; on a miss Glide loads the
    // image and the callback runs later.
    val imageUrl = DCApiHelper.getEndpointForRetailerImage(this)
    val bitmap = logoRetailerMap[imageUrl]
    if (bitmap != null) {
        onResourceReady.invoke(bitmap)
    } else {
        glide.asBitmap()
            .encodeFormat(Bitmap.CompressFormat.WEBP)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(imageUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(50)))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Storing the bitmap lets later calls for the same URL skip Glide.
                    logoRetailerMap[imageUrl.toString()] = resource
                    onResourceReady.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

            })
    }
}

fun getDefaultBitmap(context: Context) : Bitmap? {
    // Returns null when the drawable cannot be resolved.
    return AppCompatResources.getDrawable(context, R.drawable.icon_progressbar_full)?.let { ImageUtils.toBitmap(it) }
}

fun LinearLayout.calculateHeightForAllStoresSheet(heightCollapsed : Int = 0) {
    val params = layoutParams
    // With top 400, heightCollapsed 200 and a 50px margin, the height becomes 550.
    params.height = top + heightCollapsed - resources.getDimensionPixelSize(R.dimen.retailer_details_sheet_all_stores_margin_top)
    layoutParams = params
}

fun LinearLayout.calculateHeightForStoreDetail(heightCollapsed : Int = 0) {
    val params = layoutParams
    val heightBottomSheet = top + heightCollapsed
    params.height = heightBottomSheet - resources.getDimensionPixelSize(R.dimen.retailer_details_sheet_space_on_top)
    layoutParams = params
}

fun LinearLayout.calculateHeightForStoreDetailInverse() {
    val params = layoutParams
    val spaceFromTop = top
    // Builds on the height already set instead of computing it fresh, so each call adds top minus
    // the spacing again: height 500, top 100 and spacing 40 give 560.
    params.height = (params.height) + spaceFromTop - resources.getDimensionPixelSize(R.dimen.retailer_details_sheet_space_on_top)
    layoutParams = params
}
