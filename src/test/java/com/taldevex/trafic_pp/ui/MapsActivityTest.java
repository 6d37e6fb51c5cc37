package com.taldevex.trafic_pp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.taldevex.trafic_pp.R;
import com.taldevex.trafic_pp.model.CamLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    private static MapsActivity open() {
        MapsActivity activity = Robolectric.setupActivity(MapsActivity.class);
        // Drains the main looper so callbacks posted during setup have run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup markerRows(MapsActivity activity) {
        ViewGroup map = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        return (ViewGroup) map.getChildAt(0);
    }

    @Test
    public void showsEveryCameraAsMarkerAndFitsTheViewToThem() {
        MapsActivity activity = open();
        List<CamLocation> locations = activity.getCamLocations();
        ViewGroup rows = markerRows(activity);
        assertEquals(21, rows.getChildCount());
        // Each bound starts at the opposite end of its range, so the first location sets all four;
        // a latitude of 11.5 makes both south and north 11.5.
        double south = 90, north = -90, west = 180, east = -180;
        for (int i = 0; i < locations.size(); i++) {
            CamLocation location = locations.get(i);
            assertEquals(location.getName(), ((TextView) rows.getChildAt(i)).getText().toString());
            south = Math.min(south, location.getLat());
            north = Math.max(north, location.getLat());
            west = Math.min(west, location.getLng());
            east = Math.max(east, location.getLng());
        }
        CameraUpdate update = ReflectionHelpers.getField(activity, "mCameraUpdate");
        assertEquals(50, update.padding);
        // A delta of 0 means the corners must equal the test's own minimum and maximum exactly.
        assertEquals(south, update.bounds.southwest.latitude, 0);
        assertEquals(west, update.bounds.southwest.longitude, 0);
        assertEquals(north, update.bounds.northeast.latitude, 0);
        assertEquals(east, update.bounds.northeast.longitude, 0);

        // New qualifiers apply to activities created afterwards, so a second open() is needed; at
        // 420dpi the padding is 100 instead of 50.
        RuntimeEnvironment.setQualifiers("420dpi");
        CameraUpdate dense = ReflectionHelpers.getField(open(), "mCameraUpdate");
        assertEquals(100, dense.padding);
    }

    @Test
    public void markerInfoWindowOpensThatCamerasStreamFromTheDatabase() {
        MapsActivity activity = open();
        markerRows(activity).getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrafficLiveStreamingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Lyyong Phat Bridge", intent.getStringExtra(TrafficLiveStreamingActivity.KEY_TITLE_EN));
        assertEquals("\u179b\u17b8\u1799\u17c9\u17bb\u1784\u1795\u17b6\u178f\u17cb",
                intent.getStringExtra(TrafficLiveStreamingActivity.KEY_TITLE_KM));
        // Only the suffix is checked, so the stream host is not part of the test.
        assertTrue(intent.getStringExtra(TrafficLiveStreamingActivity.KEY_URL).endsWith("/LyyongPhatBridge.stream/playlist.m3u8"));
    }

    @Test
    public void bannerStaysHiddenWithoutAdAndArrowCloses() {
        MapsActivity activity = open();
        LinearLayout banner = activity.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        // Reuses the other test's helper to tap the toolbar's navigation arrow.
        TrafficLiveStreamingActivityTest.clickNavigation(activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
    }
}
