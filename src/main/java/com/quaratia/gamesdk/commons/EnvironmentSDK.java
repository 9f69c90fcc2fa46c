package com.quaratia.gamesdk.commons;

import android.content.Context;

/**
 * Which SDK server the SDK talks to: the normal one (setting serverUrl) or, in debug mode, the dev
 * one (setting devServerUrl).
 */
public class EnvironmentSDK {

    private static final EnvironmentSDK instance = new EnvironmentSDK();
    private boolean dev = false;

    public static EnvironmentSDK getInstance() {
        return instance;
    }

    public void setToDevEnvironment() {
        dev = true;
    }

    public String getServerUrl(Context context) {
        return ConfigSDK.instance(context).get(dev ? "devServerUrl" : "serverUrl");
    }
}
