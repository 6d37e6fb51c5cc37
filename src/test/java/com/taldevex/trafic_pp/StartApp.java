/*
 * Runs the app as a launcher would and prints the main screen rather than asserting. It resolves
 * the package's launch intent and starts that activity. After two seconds it follows the next
 * started activity, then prints the toolbar title and every row's name.
 */
package com.taldevex.trafic_pp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a launcher does and prints what the main screen shows:
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // Two seconds matches the splash delay, so the next started activity is set by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = start(shadowOf(splash).getNextStartedActivity());

        System.out.println(((TextView) main.findViewById(R.id.toolbar_title)).getText());
        ListView list = main.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so names can be read
            // without laying out the list.
            TextView name = adapter.getView(i, null, list).findViewById(R.id.tvName);
            System.out.println("  " + name.getText());
        }
    }

    /**
     * Rebuilds the activity class from the intent's component name and passes the intent on, so
     * getIntent sees its extras. setup runs create, start and resume. A class name that is not on
     * the classpath throws ClassNotFoundException.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
