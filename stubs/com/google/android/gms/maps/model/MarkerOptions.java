// Stand-in for the Maps SDK's MarkerOptions (the real map needs the Google Play services app, which
// is not to be had here): the title of a marker to add. No map is drawn, so its position is not
// kept.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
