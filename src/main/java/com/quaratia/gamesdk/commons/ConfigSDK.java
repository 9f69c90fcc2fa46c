package com.quaratia.gamesdk.commons;

import android.content.Context;

import com.quaratia.gamesdk.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK's settings: key=value lines of assets/gamesdk.properties, read once.
 */
public class ConfigSDK {

    private static final String CONFIG_FILE = "gamesdk.properties";
    private static ConfigSDK instance;
    private final Properties properties = new Properties();

    private ConfigSDK(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            LogUtils.e("no " + CONFIG_FILE + " in assets", e);
        }
    }

    public static synchronized ConfigSDK instance(Context context) {
        if (instance == null) {
            instance = new ConfigSDK(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The value of a key, or null when the settings do not hold it.
     */
    public String get(String key) {
        return properties.getProperty(key);
    }
}
