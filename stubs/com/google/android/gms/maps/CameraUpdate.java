// Stand-in for the Maps SDK's CameraUpdate (the real map needs the Google Play services app, which
// is not to be had here): a change of the camera, made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition applyTo(CameraPosition camera);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return change.applyTo(camera);
    }
}
