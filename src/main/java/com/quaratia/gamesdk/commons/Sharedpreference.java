/*
 * Reads and writes strings in one private preferences file named gamesdk, through a single shared
 * instance. Each call opens the file from the Context it is given.
 */
package com.quaratia.gamesdk.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preference store.
 */
public class Sharedpreference {

    private static final String NAME = "gamesdk";
    private static final Sharedpreference instance = new Sharedpreference();

    public static Sharedpreference getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Removes every key in this file, not only the keys written through putString.
     */
    public void clean(Context context) {
        prefs(context).edit().clear().apply();
    }
}
