package com.taldevex.trafic_pp.utils;

import android.util.Log;

public final class DebugUtil {

    private DebugUtil() {

    }

    /**
     * Logs message under a tag naming where place was created: class, method and line.
     */
    public static void logInfo(Exception place, String message) {
        StackTraceElement element = place.getStackTrace()[0];
        String className = element.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1) + "."
                + element.getMethodName() + ":" + element.getLineNumber();
        Log.i(tag, message);
    }
}
