// Stand-in for the Maps SDK's OnMapReadyCallback (the real MapView needs the Google Play services
// app, which is not to be had here): called with the map once MapView has it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
