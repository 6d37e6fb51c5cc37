/*
 * Schedules repeating wall-clock alarms and, when one arrives, posts a traffic-jam reminder
 * notification. setAlarmMng1 and setAlarmMng2 register alarms that broadcast to this receiver.
 * onReceive posts only when the app is not in the foreground and the current time falls in hour 7
 * or hour 17 on a weekday. setDataForSimpleNotification fills notificationBuilder and then calls
 * sendNotification, which depends on that builder already being set.
 */
package com.taldevex.trafic_pp.ui;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.taldevex.trafic_pp.R;
import com.taldevex.trafic_pp.utils.DebugUtil;

import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Incremented before each notify, so the first notification gets ID 1. A new receiver instance
     * starts again at 0.
     */
    private int currentNotificationID = 0;
    private int combinedNotificationCounter;

    private String notificationTitle;
    private String notificationText;
    private Bitmap icon;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks must pass. For example, an alarm on a Tuesday at 17:40 with the app in the
        // background posts, but the same alarm with the app visible, or one on a Saturday, does
        // nothing.
        if (!isAppOnForeground(context) && isTimeTrafficJam() ){
            setDataForSimpleNotification(context);
        }
    }
    private void sendNotification(Context context) {
        DebugUtil.logInfo(new Exception(), "test sendNotification");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 (API 26). This ID must match the one passed to the
        // builder, or the notification is not shown on those versions. Creating an existing
        // channel again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            CharSequence name = context.getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent resultIntent = new Intent(context, SplashScreenActivity.class);
        // Tapping the notification opens the splash screen. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0 /* Request code */,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        notificationBuilder.setContentIntent(resultPendingIntent);
        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification once it is tapped, and the default sound plays when
        // it appears.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        currentNotificationID++;
        int notificationId = currentNotificationID;
        // When the counter reaches Integer.MAX_VALUE - 1, that notification is posted with ID 0
        // instead.
        if (notificationId == Integer.MAX_VALUE - 1)
            notificationId = 0;
        notificationManager.notify(notificationId, notification);
    }

    private void setDataForSimpleNotification(Context mContext) {
        notificationTitle = mContext.getString(R.string.app_name);
        notificationText = mContext.getString(R.string.push_notification);
        icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        notificationBuilder = new NotificationCompat.Builder(mContext, "my_channel_01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText);

        sendNotification(mContext);
    }

    /**
     * Uses the device's default time zone. Only weekdays count, and the whole hour qualifies, so
     * 07:00 to 07:59 and 17:00 to 17:59 return true.
     */
    private boolean isTimeTrafficJam(){
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (day != Calendar.SUNDAY && day != Calendar.SATURDAY) {
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            return hour == 7 || hour == 17;
        }
        return false;
    }

    public static void setAlarmMng1(Context context) {
        DebugUtil.logInfo(new Exception(), "test setAlarmMng1");
        Intent receiver = new Intent(context, AlarmReceiver.class);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 100, receiver,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the alarm to start at approximately 7:30 a.m.
        Calendar calendar = Calendar.getInstance();
        // Moves to tomorrow. The lenient Calendar rolls the month over, so January 31 plus one day
        // becomes February 1.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+1);
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        // The alarm is inexact, so the system may shift or batch deliveries. After the first 7:30
        // start it repeats about every two hours, and RTC_WAKEUP wakes the device for it.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_HOUR * 2, alarmIntent);
    }

    public static void setAlarmMng2(Context context) {
        Intent receiver = new Intent(context, AlarmReceiver.class);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 100, receiver,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the alarm to start at approximately 5:30 p.m.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+1);
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        // Repeats about once a day from the 17:30 start.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is treated as not in the
        // foreground.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name counts, so other processes of
            // the app are ignored.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
