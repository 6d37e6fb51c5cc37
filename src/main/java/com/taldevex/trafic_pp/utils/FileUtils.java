package com.taldevex.trafic_pp.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    private FileUtils() {

    }

    /**
     * The app's folder on external storage where a newer database file can be dropped, ending in
     * a separator.
     */
    public static String getPathDBFileSDCard(Context context) {
        return context.getExternalFilesDir(null).getPath() + File.separator;
    }
}
