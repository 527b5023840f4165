package it.jalvatia.android.ui.viewer.shared.viewholder

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailStoreMapBinding

/**
 * A list cell with a map of a store. The map is created with the cell; [updateMap] draws the store
 * on it once the map is ready.
 */
abstract class BaseStoreMapViewHolder(
    private val itemBinding: ItemProductDetailStoreMapBinding
) : RecyclerView.ViewHolder(itemBinding.root), OnMapReadyCallback {

    protected var map: GoogleMap? = null
        private set

    /** The marker shown until the retailer logo is loaded. */
    protected val markerPlaceholder: Bitmap? by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.icon_pin)?.toBitmap()
    }

    /** Side, in pixels, of the retailer logo used as marker. */
    protected val markerSlugSize: Float by lazy {
        itemView.resources.getDimension(R.dimen.store_map_marker_slug_size)
    }

    init {
        getMapView().apply {
            onCreate(null)
            getMapAsync(this@BaseStoreMapViewHolder)
        }
    }

    fun getMapView(): MapView = itemBinding.productDetailsStoreMap

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap.apply {
            uiSettings.isMapToolbarEnabled = false
        }
    }

    abstract fun updateMap(configuration: Any)

    protected fun makeMarker(position: LatLng, icon: Bitmap): MarkerOptions =
        MarkerOptions()
            .position(position)
            .icon(BitmapDescriptorFactory.fromBitmap(icon))
}
