/*
 * Robolectric creates and starts MyApplication before each test, so the first test checks what its
 * onCreate has done: fonts are loaded, the default locale is English, and camera 28 exists in the
 * seeded database. It then saves Khmer and runs onCreate again to show that the saved language is
 * applied. The second test pins the splash delay to exactly two seconds and checks that Back
 * cancels the launch.
 */
package com.taldevex.trafic_pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldevex.trafic_pp.database.CameraDAO;
import com.taldevex.trafic_pp.database.utils.DatabaseManager;
import com.taldevex.trafic_pp.model.MCamera;
import com.taldevex.trafic_pp.ui.HomeFragment;
import com.taldevex.trafic_pp.ui.MainActivity;
import com.taldevex.trafic_pp.ui.SplashScreenActivity;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appLoadsFontsSeedsDatabaseAndAppliesSavedLanguage() {
        assertNotNull(MyApplication.fontNormal);
        assertNotNull(MyApplication.fontBold);
        // No language has been saved yet in this fresh app, so English applies.
        assertEquals("en", Locale.getDefault().getLanguage());
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        MCamera[] camera = new MCamera[1];
        DatabaseManager.getInstance().executeQuery(db -> camera[0] = new CameraDAO().getCameraById(db, "28"));
        assertEquals("Lyyong Phat Bridge", camera[0].getName());
        // The Khmer name comes from getName_kh, separate from getName.
        assertEquals("\u179b\u17b8\u1799\u17c9\u17bb\u1784\u1795\u17b6\u178f\u17cb", camera[0].getName_kh());
        assertTrue(camera[0].getHttp().endsWith("/LyyongPhatBridge.stream/playlist.m3u8"));

        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SharedPrefUtils.setString(app, HomeFragment.KEY_LANGUAGE, HomeFragment.KM);
        // Calling onCreate again reapplies the saved language: both the default locale and the
        // resource configuration become km.
        app.onCreate();
        assertEquals("km", Locale.getDefault().getLanguage());
        assertEquals("km", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void splashOpensMainScreenAfterTwoSecondsUnlessBackIsPressed() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // After 1500 ms nothing has started yet; another 500 ms reaches 2000 ms, when the main
        // screen starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashScreenActivity left = Robolectric.setupActivity(SplashScreenActivity.class);
        // Back is pressed before the timer fires; three seconds later nothing has started.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
