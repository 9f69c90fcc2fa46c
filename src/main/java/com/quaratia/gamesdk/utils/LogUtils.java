/*
 * Writes SDK log lines under the fixed tag gamesdk. Debug lines pass only while the process-wide
 * Constants.IS_DEBUG flag is set, and isDebug changes that flag for every caller.
 */
package com.quaratia.gamesdk.utils;

import android.util.Log;

import com.quaratia.gamesdk.commons.Constants;

/**
 * The SDK's log. Debug lines are written only in debug mode.
 */
public class LogUtils {

    private static final String TAG = "gamesdk";

    /**
     * Writes the shared flag that d reads, so the setting holds for every later debug call in the
     * process.
     */
    public static void isDebug(boolean debug) {
        Constants.IS_DEBUG = debug;
    }

    public static void d(String msg) {
        if (Constants.IS_DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
