/*
 * Runs once per process before any activity starts. It applies the saved language, initializes the
 * ads SDK and registers the database manager with an open helper, which may copy the bundled
 * database. It then loads four typefaces into static fields shared by the whole app and sets up
 * the image loader. The font fields stay null until this onCreate has run.
 */
package com.taldevex.trafic_pp;

import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.ads.MobileAds;
import com.taldevex.trafic_pp.constants.DBConstants;
import com.taldevex.trafic_pp.database.utils.DatabaseManager;
import com.taldevex.trafic_pp.database.utils.SqlOpenHelper;
import com.taldevex.trafic_pp.imageLoader.ImageLoaderHelper;
import com.taldevex.trafic_pp.ui.HomeFragment;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

public class MyApplication extends Application {

    public static Typeface fontNormal;
    public static Typeface fontItalic;
    public static Typeface fontBold;
    public static Typeface fontBoldItalic;

    @Override
    public void onCreate() {
        super.onCreate();

        String language_code = SharedPrefUtils.getString(this, HomeFragment.KEY_LANGUAGE);
        if (language_code.equalsIgnoreCase(HomeFragment.KM)) {
            HomeFragment.updateResources(HomeFragment.KM, this);
        }else {
            HomeFragment.updateResources(HomeFragment.EN, this);
        }
        MobileAds.initialize(this, getString(R.string.ads_app_id));
        // Building SqlOpenHelper runs its version check and any file copy synchronously here, on
        // the main thread, during app startup.
        DatabaseManager.initialize(new SqlOpenHelper(getApplicationContext(), DBConstants.DB_NAME));
        initFont();
        ImageLoaderHelper.initImageLoader(getApplicationContext());
    }

    private void initFont() {
        fontNormal = Typeface.createFromAsset(getAssets(), "Battambang.ttf");
        // The italic and bold-italic fields reuse the regular font file, so only fontBold loads a
        // separate asset.
        fontItalic = Typeface.createFromAsset(getAssets(), "Battambang.ttf");
        fontBold = Typeface.createFromAsset(getAssets(), "Battambang-Bold.ttf");
        fontBoldItalic = Typeface.createFromAsset(getAssets(), "Battambang.ttf");
    }
}
