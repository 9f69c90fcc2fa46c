/*
 * Outcome of device registration, with no detail on either path.
 */
package com.quaratia.gamesdk.model.init.device;

public interface DeviceCallback {

    void onSuccess();

    void onFail();
}
