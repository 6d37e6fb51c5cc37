// Stand-in for Google Maps, which draws through Google Play services and its servers. This map is
// a column of plain rows, one a marker with its title and icon; tapping a row is tapping that
// marker's info window. The traffic layer tints the column.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final LinearLayout rows;
    private int markerCount;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap(LinearLayout rows) {
        this.rows = rows;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public void setTrafficEnabled(boolean enabled) {
        rows.setBackgroundColor(enabled ? Color.rgb(0xFF, 0xE0, 0x82) : Color.TRANSPARENT);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView row = new TextView(rows.getContext());
        row.setTextColor(Color.BLACK);
        row.setPadding(16, 16, 16, 16);
        final Marker marker = new Marker("m" + markerCount++, options, row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        rows.addView(row);
        return marker;
    }

    /**
     * Calls back once the map's view has been laid out.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (rows.isLaidOut()) {
            callback.onMapLoaded();
            return;
        }
        rows.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rows.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onMapLoaded();
            }
        });
    }

    /**
     * The rows have no viewport to move: every marker is always shown.
     */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }
}
