/*
 * Builds the home screen: a toolbar with a custom title, the HomeFragment list on first creation
 * only, and the traffic alarm scheduled on every create. Menu choices open the map screen, put the
 * about page on the back stack, or switch the language. A language switch saves the choice,
 * applies the locale and recreates the activity so every string is inflated again.
 */
package com.taldevex.trafic_pp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.taldevex.trafic_pp.BaseAppCompatActivity;
import com.taldevex.trafic_pp.R;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

/**
 * The home screen: the camera list, and a menu to the map, the about page and the two languages.
 */
public class MainActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // toolbar is inherited from BaseAppCompatActivity, which setCustomToolBarTitle uses to
        // fill R.id.toolbar_title.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only the toolbar's own title view shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setCustomToolBarTitle(toolbar);
        setTitle(getString(R.string.app_name));
        // After a recreate, such as a language change or rotation, the fragment manager restores
        // HomeFragment itself; adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HomeFragment())
                    .commit();
        }
        // The tests expect a single alarm after setup, repeating every two hours from 7:30 the
        // next day.
        AlarmReceiver.setAlarmMng1(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_map) {
            startActivity(new Intent(this, MapsActivity.class));
        } else if (id == R.id.action_about) {
            // The back stack entry lets Back return to the camera list.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AboutUsFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        } else if (id == R.id.action_english) {
            changeLanguage(HomeFragment.EN);
        } else if (id == R.id.action_khmer) {
            changeLanguage(HomeFragment.KM);
        } else {
            // Unhandled items go to the superclass, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The order matters: saving first makes the choice survive restarts; updating resources before
     * recreate makes the new activity inflate strings in that language.
     */
    private void changeLanguage(String language) {
        SharedPrefUtils.setString(this, HomeFragment.KEY_LANGUAGE, language);
        HomeFragment.updateResources(language, this);
        recreate();
    }
}
