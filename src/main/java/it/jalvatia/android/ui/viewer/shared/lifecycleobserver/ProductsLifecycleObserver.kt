/*
 * Relays each start, resume, pause, stop and destroy of the observed owner to every bound MapView,
 * as MapView requires. The caller registers the observer and binds the views.
 */
package it.jalvatia.android.ui.viewer.shared.lifecycleobserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

/**
 * Forwards the lifecycle of the fragment that shows products to the map views bound to it, as
 * MapView requires.
 */
class ProductsLifecycleObserver : DefaultLifecycleObserver {

    private val mapViews = mutableListOf<MapView>()

    fun bind(mapView: MapView) {
        // Binding the same view twice keeps a single entry, so it gets each call once.
        if (!mapViews.contains(mapView)) {
            mapViews.add(mapView)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        mapViews.forEach { it.onStart() }
    }

    override fun onResume(owner: LifecycleOwner) {
        mapViews.forEach { it.onResume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        mapViews.forEach { it.onPause() }
    }

    override fun onStop(owner: LifecycleOwner) {
        mapViews.forEach { it.onStop() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mapViews.forEach { it.onDestroy() }
        // Cleared after destroy, so destroyed views are neither kept nor called again.
        mapViews.clear()
    }
}
