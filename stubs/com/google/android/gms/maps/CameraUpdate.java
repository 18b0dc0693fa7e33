// Stand-in for the Maps SDK's CameraUpdate (the real map needs the Google Play services app, which
// is not to be had here): a change of the camera, made by CameraUpdateFactory. No map is drawn, so
// it moves nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
