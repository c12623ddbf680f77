package com.vison.baselibrary.utils;

import android.util.Log;

/**
 * Stand-in for the vendor base library's log helper: to the Android log.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
