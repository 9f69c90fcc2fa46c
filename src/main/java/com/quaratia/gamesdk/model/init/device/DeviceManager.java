package com.quaratia.gamesdk.model.init.device;

import android.content.Context;

/**
 * Registers the device with the SDK server.
 */
public interface DeviceManager {

    void register(Context context, DeviceCallback callback);
}
