// Stand-in for the Maps SDK's LatLng (the real map needs the Google Play services app, which is not
// to be had here): a point in degrees. No map is drawn, so it keeps nothing.
package com.google.android.gms.maps.model;

public final class LatLng {
    public LatLng(double latitude, double longitude) {
    }
}
