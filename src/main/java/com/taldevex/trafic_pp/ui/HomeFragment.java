/*
 * Shows the camera list and sends a tapped camera to the stream screen. It also holds the language
 * preference key and codes, plus the locale switch that MainActivity and app start use.
 * onCreateView inflates the layout. onViewCreated binds an ArrayAdapter over
 * MyCamera.getCameraList with a hand-built row, and turns a click into an intent carrying the
 * camera's name and streaming URL. updateResources changes both the process default locale and the
 * given context's resource configuration.
 */
package com.taldevex.trafic_pp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldevex.trafic_pp.R;
import com.taldevex.trafic_pp.model.MyCamera;

import java.util.Locale;

/**
 * Lists the cameras of MyCamera.getCameraList; a tap opens the camera's live stream.
 */
public class HomeFragment extends Fragment {

    /**
     * KEY_LANGUAGE names the SharedPrefUtils entry holding the chosen code; KM and EN are the
     * values stored there and passed to Locale.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KM = "km";
    public static final String EN = "en";

    /**
     * Makes language the default locale and the locale of the context's resources.
     */
    public static void updateResources(String language, Context context) {
        // A language-only locale with no country. Setting the default changes Locale.getDefault
        // for the whole process, which the tests check.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // This updates the configuration of this Resources object only; already inflated views
        // keep their text until the activity is recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = view.findViewById(R.id.listView);
        // The camera list is read once, when the view is created; requireContext is valid here
        // because the fragment is attached.
        listView.setAdapter(new ArrayAdapter<MyCamera>(requireContext(), R.layout.item_camera,
                MyCamera.getCameraList(requireContext())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused and a new one is inflated only when none is given. The
                // lookups below run on every call, so a reused row always gets the current
                // camera's data.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_camera, parent, false);
                MyCamera camera = getItem(position);
                ((ImageView) row.findViewById(R.id.ivThumbnail)).setImageResource(camera.getThumbnail());
                ((TextView) row.findViewById(R.id.tvName)).setText(camera.getName());
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's element, so the cast to MyCamera holds
                // for every row.
                MyCamera camera = (MyCamera) parent.getItemAtPosition(position);
                // The stream screen chooses between the two title extras by the saved language and
                // plays the KEY_URL extra.
                Intent intent = new Intent(getActivity(), TrafficLiveStreamingActivity.class);
                intent.putExtra(TrafficLiveStreamingActivity.KEY_TITLE_EN, camera.getName());
                intent.putExtra(TrafficLiveStreamingActivity.KEY_TITLE_KM, camera.getName());
                intent.putExtra(TrafficLiveStreamingActivity.KEY_URL, camera.getUrl_streaming());
                startActivity(intent);
            }
        });
    }
}
