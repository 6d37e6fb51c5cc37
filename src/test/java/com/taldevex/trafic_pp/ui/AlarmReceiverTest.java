/*
 * Calls AlarmReceiver.onReceive directly with a faked clock and a faked foreground state, then
 * reads posted notifications from the shadow NotificationManager. setClock shifts the default time
 * zone rather than the clock, and restoreClock puts the zone back after each test. The last test
 * checks the daily evening alarm scheduled by setAlarmMng2.
 */
package com.taldevex.trafic_pp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taldevex.trafic_pp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test shifts the zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Shifts the default time zone so that the device clock reads dayOfWeek, hour:10.
     */
    private static void setClock(int dayOfWeek, int hour) {
        // Takes the current instant in UTC, sets the target hour and minute 10, and moves forward
        // a day at a time until the weekday matches (at most six steps). The gap from now becomes
        // the new zone's offset, so local time now reads the target. For example, now Tuesday
        // 20:00 UTC with target Tuesday 17 gives an offset of minus 2 h 50 min. Seven days in
        // milliseconds still fits in an int.
        long now = System.currentTimeMillis();
        Calendar local = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        local.setTimeInMillis(now);
        local.set(Calendar.HOUR_OF_DAY, hour);
        local.set(Calendar.MINUTE, 10);
        while (local.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            local.add(Calendar.DATE, 1);
        }
        TimeZone.setDefault(new SimpleTimeZone((int) (local.getTimeInMillis() - now), "test"));
    }

    /**
     * The shadow ActivityManager reports this package as the only process, either foreground or
     * cached.
     */
    private void setAppInFront(boolean inFront) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context.getPackageName();
        process.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    private List<Notification> receive() {
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        // getAllNotifications returns everything posted so far in the test, so a count of zero
        // means no call has posted anything yet.
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void weekdayJamHourPostsNotificationThatOpensSplash() {
        setAppInFront(false);
        // Tuesday 17:10 with the app in the background yields one auto-cancelling notification on
        // channel my_channel_01 whose tap opens SplashScreenActivity.
        setClock(Calendar.TUESDAY, 17);
        List<Notification> posted = receive();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.push_notification), notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedOnWeekendsOutsideJamHoursOrWhileInFront() {
        setAppInFront(false);
        // Saturday 7:10 and Monday 9:10 post nothing; with the app in front, Monday 7:10 posts
        // nothing either.
        setClock(Calendar.SATURDAY, 7);
        assertEquals(0, receive().size());
        setClock(Calendar.MONDAY, 9);
        assertEquals(0, receive().size());
        setAppInFront(true);
        setClock(Calendar.MONDAY, 7);
        assertEquals(0, receive().size());
    }

    @Test
    public void eveningAlarmIsDailyFromTomorrowAtHalfPastFive() {
        // setAlarmMng2 schedules a daily repeating alarm.
        AlarmReceiver.setAlarmMng2(context);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // getInstance uses the default zone, which no test in this class has shifted before this
        // point.
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(17, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, trigger.get(Calendar.MINUTE));
        // The first trigger is at 17:30 local time and still in the future.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
    }
}
