/*
 * Creates the gamesdk folder under the app's cache directory when it is absent. A failure is
 * logged as a warning, not thrown.
 */
package com.quaratia.gamesdk.utils;

import android.content.Context;

import java.io.File;

/**
 * The SDK's cache folder, inside the app's cache directory.
 */
public class CacheUtil {

    private static final CacheUtil instance = new CacheUtil();

    public static CacheUtil getInstance() {
        return instance;
    }

    public void initCacheFolder(Context context) {
        File cacheFolder = new File(context.getCacheDir(), "gamesdk");
        // mkdirs is tried only when the folder is missing, so an existing folder gives no warning.
        if (!cacheFolder.exists() && !cacheFolder.mkdirs()) {
            LogUtils.w("cache folder not created: " + cacheFolder);
        }
    }
}
