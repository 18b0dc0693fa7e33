// Stand-in for the Maps SDK's Marker (the real map needs the Google Play services app, which is not
// to be had here): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;

    public Marker(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
