// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, left out of the build: its map
// needs Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
