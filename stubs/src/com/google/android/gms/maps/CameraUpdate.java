// Stand-in for Google Maps' CameraUpdate (play-services-maps, left out of the build: its map needs
// Play services): a point and zoom to move to, or bounds to fit with a padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Where the camera of [map] goes: bounds are fitted into the map's area less its padding. */
    CameraPosition resolve(GoogleMap map) {
        if (bounds == null) return new CameraPosition(target, zoom);
        double west = GoogleMap.mercatorX(bounds.southwest.longitude), east = GoogleMap.mercatorX(bounds.northeast.longitude);
        double north = GoogleMap.mercatorY(bounds.northeast.latitude), south = GoogleMap.mercatorY(bounds.southwest.latitude);
        LatLng centre = GoogleMap.fromMercator((west + east) / 2, (north + south) / 2);
        float width = map.areaWidth() - 2f * padding, height = map.areaHeight() - 2f * padding;
        if (width <= 0 || height <= 0) return new CameraPosition(centre, map.getCameraPosition().zoom);
        double fit = Math.min(width / Math.max(east - west, 1e-9), height / Math.max(south - north, 1e-9));
        float fitted = (float) (Math.log(fit / map.tileSize()) / Math.log(2));
        return new CameraPosition(centre, Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, fitted)));
    }
}
