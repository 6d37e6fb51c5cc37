/*
 * Plays one camera stream, taking its title and URL from the launching intent. The title extra is
 * chosen by the saved language. A VideoView with a MediaController plays the URL, and the
 * toolbar's back arrow finishes the screen.
 */
package com.taldevex.trafic_pp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.taldevex.trafic_pp.BaseAppCompatActivity;
import com.taldevex.trafic_pp.R;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

/**
 * Plays one camera's stream; the title is the camera's Khmer or English name by the saved
 * language.
 */
public class TrafficLiveStreamingActivity extends BaseAppCompatActivity {

    /**
     * These keys are shared with HomeFragment's click handler and the tests that build this
     * screen's intent.
     */
    public static final String KEY_TITLE_EN = "title_en";
    public static final String KEY_TITLE_KM = "title_km";
    public static final String KEY_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_live_streaming);
        toolbar = findViewById(R.id.toolbar);
        setCustomToolBarTitle(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getString returns "" when no language has been saved, so there is no null here; any
        // value other than "km", in any letter case, picks the English title.
        String language_code = SharedPrefUtils.getString(this, HomeFragment.KEY_LANGUAGE);
        setTitle(getIntent().getStringExtra(
                language_code.equalsIgnoreCase(HomeFragment.KM) ? KEY_TITLE_KM : KEY_TITLE_EN));

        VideoView videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the play and pause controls over the video view; playback starts as
        // soon as the screen is created.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(KEY_URL)));
        videoView.start();
    }
}
