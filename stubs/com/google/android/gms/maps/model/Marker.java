// Stand-in for Google Maps: a marker drawn as one row of the stand-in map, its title and icon.
package com.google.android.gms.maps.model;

import android.widget.TextView;

public final class Marker {

    private final String id;

    /**
     * Fills row from options; id is "m" and the number of markers added before this one.
     */
    public Marker(String id, MarkerOptions options, TextView row) {
        this.id = id;
        row.setText(options.title);
        if (options.icon != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(options.icon.resourceId, 0, 0, 0);
        }
    }

    public String getId() {
        return id;
    }

    /**
     * The row is both the marker and its info window, so there is no window to hide.
     */
    public void hideInfoWindow() {
    }
}
