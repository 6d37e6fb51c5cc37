/*
 * Shows a splash layout and schedules one delayed handoff to MainActivity on a Handler. The
 * isDestroyed flag, set by a back press or by onDestroy, is read when the delayed task fires, so a
 * splash that has already closed does not launch the main screen.
 */
package com.taldevex.trafic_pp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.taldevex.trafic_pp.BaseAppCompatActivity;
import com.taldevex.trafic_pp.R;

/**
 * Shows the splash layout for SPLASH_TIME_OUT ms, then opens MainActivity and finishes
 * itself.
 */
public class SplashScreenActivity extends BaseAppCompatActivity {

    private final long SPLASH_TIME_OUT = 2000;
    /**
     * Written by onBackPressed and onDestroy and read by the delayed task.
     */
    private boolean isDestroyed = false;
    private Handler mHandler = new Handler();
    private boolean isEnableBackPress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splascreen);
        initialView();
        initialObject();
        setContentView();
    }

    @Override
    public void onBackPressed() {
        if (isEnableBackPress) {
            super.onBackPressed();
            // Marks the splash as closed so the pending task will not open MainActivity after the
            // user has backed out.
            isDestroyed = true;
        }
    }

    private void initialObject() {

    }

    private void initialView() {

    }


    /**
     * This no-argument overload only schedules the handoff; the layout itself is set in onCreate.
     */
    private void setContentView() {
        // Open the main screen after the splash delay, unless the activity is gone
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag's value at firing time is passed in, so leaving within the 2000 ms
                    // window cancels the launch.
                    openMainActivity(isDestroyed);
                } catch (Exception ignored) {
                }
            }
        }, SPLASH_TIME_OUT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    private void openMainActivity(boolean isDestroyed) {
        if (!isDestroyed) {
            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the splash so it is not left beneath MainActivity.
            finish();
        }
    }


}
