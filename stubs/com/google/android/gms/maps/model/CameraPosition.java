// Stand-in for the Maps SDK's CameraPosition (the real map needs the Google Play services app,
// which is not to be had here): where the camera looks and how far it is zoomed in.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
