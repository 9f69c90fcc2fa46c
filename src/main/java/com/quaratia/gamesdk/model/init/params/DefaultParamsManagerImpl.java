/*
 * Fills Constants.DEVICE_ID from DeviceUtil.getIMEI and reports, synchronously, whether that call
 * threw.
 */
package com.quaratia.gamesdk.model.init.params;

import android.content.Context;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.utils.DeviceUtil;
import com.quaratia.gamesdk.utils.LogUtils;

/**
 * Takes the device id from DeviceUtil.
 */
public class DefaultParamsManagerImpl implements ParamsManager {

    @Override
    public void getParams(Context context, ParamsCallback callback) {
        try {
            Constants.DEVICE_ID = DeviceUtil.getIMEI(context);
        } catch (Exception e) {
            LogUtils.e("device params", e);
            callback.onFail();
            // Returning here keeps onSuccess from also running after onFail.
            return;
        }
        callback.onSuccess();
    }
}
