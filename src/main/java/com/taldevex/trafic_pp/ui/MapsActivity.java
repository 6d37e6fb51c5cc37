/*
 * Shows a traffic-enabled Google Map with a pin for each camera in a fixed list, frames the view
 * around all pins, and opens a live stream when a pin's info window is tapped. onCreate requests
 * the map asynchronously and builds a banner ad. onMapReady then adds the markers from
 * getCamLocations, registers this activity as the info-window listener, and defers framing until
 * the map has finished loading. A tap turns the marker's index back into a location, whose id is
 * looked up through CameraDAO inside DatabaseManager.executeQuery. The resulting camera's names
 * and stream address are then handed to TrafficLiveStreamingActivity.
 */
package com.taldevex.trafic_pp.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.taldevex.trafic_pp.R;
import com.taldevex.trafic_pp.database.CameraDAO;
import com.taldevex.trafic_pp.database.utils.DatabaseManager;
import com.taldevex.trafic_pp.database.utils.QueryExecutor;
import com.taldevex.trafic_pp.model.CamLocation;
import com.taldevex.trafic_pp.model.MCamera;

import java.util.ArrayList;
import java.util.List;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    Toolbar toolbar;
    /**
     * Filled in onMapReady and null before then; its order must match the order in which markers
     * were added, because onInfoWindowClick indexes into it.
     */
    ArrayList<CamLocation> camLocations;
    /**
     * Holds one marker per entry of camLocations, in the same order.
     */
    List<Marker> markerList = new ArrayList<>();


    CameraDAO dao;

    /**
     * Gathers every marker position in onMapReady and is built once the map has loaded;
     * getCamLocations always returns 21 entries, so build() has points to enclose.
     */
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private GoogleMap mMap;
    private CameraUpdate mCameraUpdate;
    /**
     * Set in onDestroy and checked by onAdLoaded so that a late ad callback does not reveal the
     * banner after teardown.
     */
    boolean isDestroyed = false;
    AdView adView;
    private AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("CB8FB34F61D356EA3EBF7241E2E3D988")
            .build();
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            try {
                if (!isDestroyed) {
                    adView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failed load keeps the banner GONE, so its container takes no space.
            adView.setVisibility(View.GONE);
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdClosed() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // Created before the map callback because the info-window path uses it to fetch camera
        // records.
        dao = new CameraDAO();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later with the map; markers and camLocations do not exist until then.
        mapFragment.getMapAsync(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapsActivity.this.finish();
            }
        });
        initialAdsView();
    }


    /**
     * Fetches the full camera record for a location id through the DAO inside the database
     * manager's query callback, then passes it to the overload that builds the Intent.
     */
    private void openLiveStreaming(final String id) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                MCamera camera = dao.getCameraById(db, id);
                openLiveStreaming(camera);
            }
        });
    }

    /**
     * Puts both name fields and the stream address into the extras under the key constants that
     * TrafficLiveStreamingActivity defines.
     */
    private void openLiveStreaming(MCamera camera) {
        Intent intent = new Intent(this, TrafficLiveStreamingActivity.class);
        intent.putExtra(TrafficLiveStreamingActivity.KEY_TITLE_EN, camera.getName());
        intent.putExtra(TrafficLiveStreamingActivity.KEY_TITLE_KM, camera.getName_kh());
        intent.putExtra(TrafficLiveStreamingActivity.KEY_URL, camera.getHttp());
        startActivity(intent);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        try {
            // Marker ids look like "m<index>"; the index points into camLocations
            String id = marker.getId();
            // Example: an id of "m3" becomes "3" and selects the fourth location, whose id 28 is
            // turned into the string "28" for the lookup.
            id = id.substring(1, id.length());
            int markerId = Integer.parseInt(id);
            openLiveStreaming("" + camLocations.get(markerId).getId());
            // The info window is hidden after the stream is requested, so it is closed when the
            // user returns.
            marker.hideInfoWindow();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Turns on the map's live traffic layer beneath the camera pins.
        mMap.setTrafficEnabled(true);
        mMap.setOnInfoWindowClickListener(this);

        // A single icon descriptor is shared by every marker.
        BitmapDescriptor cameraMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_camera_pin);

        camLocations = getCamLocations();

        for (CamLocation location : camLocations) {
            LatLng latLng = new LatLng(location.getLat(), location.getLng());
            // The empty snippet leaves only the location name in the info window.
            MarkerOptions options = new MarkerOptions().icon(cameraMarker).position(latLng).title(location.getName()).snippet("");
            Marker marker = mMap.addMarker(options);
            markerList.add(marker);
            boundsBuilder.include(latLng);
        }

        // Framing waits for this callback because newLatLngBounds with padding needs the map view
        // to have its size.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLngBounds bounds = boundsBuilder.build();
                // Example: at density 2.0 the padding becomes 100 px, at 2.75 the factor truncates
                // to 2 and still gives 100, and at density 1 or below it stays 50.
                int padding = 50;
                float density = getResources().getDisplayMetrics().density;
                if (density > 1) {
                    padding *= (int) density;
                }
                mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                moveCamera();
            }
        });
    }

    /**
     * Jumps to the stored bounds update, then animates to that same update.
     */
    private void moveCamera() {
        mMap.moveCamera(mCameraUpdate);
        mMap.animateCamera(mCameraUpdate);
    }

    /**
     * The order of these entries fixes each marker's index, which onInfoWindowClick maps back to
     * this list; each entry's getId() is the value sent to the camera lookup.
     */
    ArrayList<CamLocation> getCamLocations() {
        ArrayList<CamLocation> locations = new ArrayList<>();
        locations.add(new CamLocation(25, "\u1785\u17c6\u1780\u17b6\u179a\u1798\u1793 ChamKarMorn", 11.544098, 104.918168));
        locations.add(new CamLocation(18, "\u1785\u17d2\u1794\u17b6\u179a\u17a2\u17c6\u1796\u17c5 Chbar Ompov", 11.531803, 104.935993));
        locations.add(new CamLocation(24, "\u1787\u17d2\u179a\u17c4\u1799\u1785\u1784\u17d2\u179c\u17b6\u200b Chroy Changva", 11.585777, 104.916218));
        locations.add(new CamLocation(28, "\u179b\u17b8\u1799\u17c9\u17bb\u1784\u1795\u17b6\u178f\u17cb Lyyong Phat Bridge", 11.655987, 104.865750));
        locations.add(new CamLocation(22, "\u179f\u17d2\u178a\u17bb\u1794\u1798\u1787\u17d2\u1788\u1798\u178e\u17d2\u178c\u179b\u1798\u17c9\u17bb\u1784\u178c\u17b8\u1799\u17c9\u17b6\u179b\u17cb Mondial Light Stop", 11.560796, 104.901158));
        locations.add(new CamLocation(20, "NOKIA \u17a2\u17bc\u179a\u1794\u17c2\u1780\u1780\u17d2\u17a2\u1798 NOKIA Intersection", 11.553363, 104.887084));
        locations.add(new CamLocation(15, "\u179f\u17d2\u178a\u17bb\u1794\u17a2\u17b6\u1784\u1791\u17b9\u1780 \u17a2\u17bc\u17a1\u17b6\u17c6\u1796\u17b7\u1780 Olympic", 11.557631, 104.908188));
        locations.add(new CamLocation(16, "\u1794\u17d2\u179a\u179b\u17b6\u1793\u1799\u1793\u17d2\u178a\u17a0\u17c4\u17c7 \u1796\u17c4\u1785\u17b7\u1793\u178f\u17bb\u1784 Pochenton", 11.547823, 104.837861));
        locations.add(new CamLocation(27, "\u1795\u17d2\u179f\u17b6\u179a\u1796\u17d2\u179a\u17c2\u1780\u1796\u17d2\u1793\u17c5 Prekphnov Market", 11.661558, 104.861727));
        locations.add(new CamLocation(29, "\u17ab\u179f\u17d2\u179f\u17b8\u1780\u17c2\u179c Russey Keo CTN", 11.616636, 104.914718));
        locations.add(new CamLocation(19, "\u1798\u1793\u17d2\u1791\u17b8\u179a\u1796\u17c1\u1791\u17d2\u1799\u1798\u17b7\u178f\u17d2\u178f\u1797\u17b6\u1796\u1781\u17d2\u1798\u17c2\u179a \u179f\u17bc\u179c\u17c0\u178f Russia Hospital", 11.543547, 104.903915));
        locations.add(new CamLocation(17, "\u179f\u17d2\u1796\u17b6\u1793\u178a\u17c2\u1780 \u1785\u17c6\u1780\u17b6\u179a\u178a\u17bc\u1784 Spean Dek", 11.525845, 104.887822));
        locations.add(new CamLocation(26, "\u1791\u17bd\u179b\u1791\u17c6\u1796\u17bc\u1784 Tuol Tom Poung 432", 11.541731, 104.919423));
        locations.add(new CamLocation(2, "\u179f\u17d2\u1796\u17b6\u1793\u17a2\u17b6\u1780\u17b6\u179f\u1780\u17d2\u1794\u17b6\u179b\u1790\u17d2\u1793\u179b\u200b Kbal Thnol", 11.530504, 104.930895));
        locations.add(new CamLocation(3, "\u1798\u17b6\u178f\u17cb\u1791\u1793\u17d2\u179b\u17c1\u200b Riverside", 11.569888, 104.929950));
        locations.add(new CamLocation(6, "\u179a\u1784\u17d2\u179c\u1784\u17cb\u1798\u17bc\u179b\u1780\u17b6\u17c6\u1780\u17bc \u200bCamko Cycle", 11.591027, 104.897187));
        locations.add(new CamLocation(7, "\u179f\u17b6\u17d2\u1796\u1793\u17a2\u17b6\u1780\u17b6\u179f \u178f\u17b7\u1785\u178e\u17bc-\u1791\u17bd\u179b\u1782\u17c4\u1780\u200b Tuol Kork", 11.569744, 104.900220));
        locations.add(new CamLocation(8, "\u1785\u17c4\u1798\u1785\u17c5 Chom Chao", 11.534833, 104.829734));
        locations.add(new CamLocation(12, "\u179f\u17d2\u1796\u17b6\u1793\u17a2\u17b6\u1780\u17b6\u179f \u179f\u17d2\u1791\u17b9\u1784\u1798\u17b6\u1793\u1787\u17d0\u1799 Steung Mean Chey Skybridge", 11.548216, 104.898466));

        locations.add(new CamLocation(23, "\u179c\u17c1\u1784\u179f\u17d2\u179a\u17c1\u1784\u200b Veng Sreng", 11.531107, 104.858797));
        locations.add(new CamLocation(21, "\u179c\u178f\u17d2\u178f\u179f\u1793\u17d2\u179f\u17c6\u1780\u17bb\u179f\u179b Sansom Kosal Pagoda", 11.531880, 104.913427));
        return locations;
    }

    /**
     * Resumes ad refresh together with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Pauses ad activity while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy so that ad callbacks arriving during teardown
        // already see it.
        isDestroyed = true;
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    private void initialAdsView() {
        // The banner is built in code and starts hidden; the listener reveals it only after an ad
        // loads.
        adView = new AdView(this);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setVisibility(View.GONE);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.ads_banner_streaming));
        adView.setAdListener(adListener);
        if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
            adView.loadAd(adRequest);
        }
        // The layout must provide a LinearLayout with this id, and the banner is appended to it.
        LinearLayout lnAdView = findViewById(R.id.adView);
        lnAdView.addView(adView);
    }


}
