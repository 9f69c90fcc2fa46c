package com.quaratia.gamesdk.model.init.params;

import android.content.Context;

/**
 * Gathers the device's parameters at init.
 */
public interface ParamsManager {

    void getParams(Context context, ParamsCallback callback);
}
