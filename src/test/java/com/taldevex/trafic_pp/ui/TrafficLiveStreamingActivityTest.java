/*
 * Robolectric test that starts the streaming activity with a title and URL in its intent. It
 * checks that the VideoView was given that URL, then taps the toolbar's navigation arrow and
 * expects the activity to finish. MapsActivityTest reuses clickNavigation for the same tap on its
 * own toolbar.
 */
package com.taldevex.trafic_pp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.taldevex.trafic_pp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficLiveStreamingActivityTest {

    /**
     * Taps the toolbar's navigation arrow.
     */
    static void clickNavigation(Toolbar toolbar) {
        // The navigation arrow is an ImageButton child of the toolbar, so every such child is
        // clicked; a toolbar without one gets no click.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void playsTheCameraUrlAndTheArrowCloses() {
        Intent intent = new Intent().putExtra(TrafficLiveStreamingActivity.KEY_TITLE_EN, "Olympic")
                .putExtra(TrafficLiveStreamingActivity.KEY_URL, "http://localhost/olympic.m3u8");
        TrafficLiveStreamingActivity activity =
                Robolectric.buildActivity(TrafficLiveStreamingActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.videoView);
        // The shadow records the URI handed to the VideoView without playing it.
        assertEquals("http://localhost/olympic.m3u8", shadowOf(video).getVideoURIString());

        clickNavigation(activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
    }
}
