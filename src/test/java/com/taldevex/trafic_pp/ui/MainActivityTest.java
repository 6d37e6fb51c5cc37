/*
 * Launches a fresh MainActivity for each test and checks the whole home screen. This covers the
 * toolbar title and menu items, the camera list and the stream intent a row click builds, the map
 * and about navigation, and the saved language and how it names the stream screen. It also covers
 * the traffic alarm scheduled from onCreate.
 */
package com.taldevex.trafic_pp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.taldevex.trafic_pp.R;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with a newly
     * created and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void showsTitleMenuAndCameraListWhoseRowOpensItsStream() {
        assertEquals("Traffic PP", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The toolbar's menu is filled by work posted to the main looper, so the looper is idled
        // before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Map", menu.getItem(0).getTitle());
        assertEquals("About", menu.getItem(1).getTitle());
        assertEquals("English", menu.getItem(2).getTitle());
        assertEquals("\u1781\u17d2\u1798\u17c2\u179a", menu.getItem(3).getTitle());

        ListView list = activity.findViewById(R.id.listView);
        // The list shows 17 rows from MyCamera.getCameraList, a different count from the 21 rows
        // in the cameras table.
        assertEquals(17, list.getAdapter().getCount());
        // getView with a null convertView builds a row to pass as the clicked view; position 3 is
        // the fourth camera.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrafficLiveStreamingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(TrafficLiveStreamingActivity.KEY_TITLE_EN).endsWith("(Chroy Changva)"));
        assertTrue(intent.getStringExtra(TrafficLiveStreamingActivity.KEY_URL).endsWith("/chroychongva.stream/playlist.m3u8"));
    }

    @Test
    public void menuOpensMapAndAboutPage() {
        // clickMenuItem goes through onOptionsItemSelected, as a real menu tap would.
        shadowOf(activity).clickMenuItem(R.id.action_map);
        assertEquals(MapsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        // commit only schedules the fragment transaction, so idling lets AboutUsFragment attach
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence about = ((TextView) activity.findViewById(R.id.tvContent)).getText();
        assertTrue(about.toString().startsWith("Traffic PP"));
        assertFalse(about.toString().contains("<b>"));
        // The about text is rendered from markup: no literal bold tags remain, and two StyleSpans
        // carry the styling.
        assertEquals(2, ((Spanned) about).getSpans(0, about.length(), StyleSpan.class).length);
    }

    @Test
    public void languageChoiceIsSavedAndNamesTheStreamScreen() {
        shadowOf(activity).clickMenuItem(R.id.action_khmer);
        assertEquals(HomeFragment.KM, SharedPrefUtils.getString(activity, HomeFragment.KEY_LANGUAGE));
        assertEquals("km", Locale.getDefault().getLanguage());
        // streamTitle gives the two title extras different values, so the shown title reveals
        // which one the stream screen chose.
        assertEquals("KM", streamTitle());

        shadowOf(activity).clickMenuItem(R.id.action_english);
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("EN", streamTitle());
    }

    /**
     * Builds the stream screen with a local URL and returns the text of its toolbar title view.
     */
    private static String streamTitle() {
        Intent intent = new Intent().putExtra(TrafficLiveStreamingActivity.KEY_TITLE_EN, "EN")
                .putExtra(TrafficLiveStreamingActivity.KEY_TITLE_KM, "KM")
                .putExtra(TrafficLiveStreamingActivity.KEY_URL, "http://localhost/cam.m3u8");
        TrafficLiveStreamingActivity stream = Robolectric.buildActivity(TrafficLiveStreamingActivity.class, intent).setup().get();
        return ((TextView) stream.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void schedulesTrafficJamAlarmFromTomorrowAtHalfPastSevenEveryTwoHours() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(AlarmManager.class));
        // onCreate schedules exactly one alarm, and its intent targets AlarmReceiver.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR * 2, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The expected day is today plus one; comparing DAY_OF_YEAR still works across a month end
        // because add rolls the date over.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 1);
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
        // Hour, minute and second are joined without zero padding, so 7:30 with zero seconds reads
        // "7:30:0".
        assertEquals("7:30:0", trigger.get(Calendar.HOUR_OF_DAY) + ":" + trigger.get(Calendar.MINUTE) + ":" + trigger.get(Calendar.SECOND));
    }
}
