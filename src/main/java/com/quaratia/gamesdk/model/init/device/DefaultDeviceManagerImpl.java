/*
 * Sends the device id, app key, channel code, model and system version to the SDK server's
 * device/register path through HttpUtil. It then reports only success or failure to the caller, on
 * the main thread.
 */
package com.quaratia.gamesdk.model.init.device;

import android.content.Context;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.commons.EnvironmentSDK;
import com.quaratia.gamesdk.utils.DeviceUtil;
import com.quaratia.gamesdk.utils.HttpUtil;
import com.quaratia.gamesdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the device with the SDK server.
 */
public class DefaultDeviceManagerImpl implements DeviceManager {

    @Override
    public void register(Context context, final DeviceCallback callback) {
        Map<String, Object> device = new HashMap<>();
        // These Constants are read at call time, so the init steps that fill them, such as the
        // params step for DEVICE_ID, must have run first.
        device.put("deviceId", Constants.DEVICE_ID);
        device.put("appkey", Constants.APPKEY);
        device.put("channelCode", Constants.CHANNEL_ID);
        device.put("model", DeviceUtil.getModelName());
        device.put("sysVersion", DeviceUtil.getSysVersion());
        // The path is appended straight onto the serverUrl setting, so the setting must end with a
        // slash. For example, a setting ending in api/ gives api/device/register.
        HttpUtil.post(EnvironmentSDK.getInstance().getServerUrl(context) + "device/register",
                new JSONObject(device), new HttpUtil.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFail(String msg) {
                        // The reply data is ignored on success. On failure the message is logged
                        // here and not passed on, because DeviceCallback takes no arguments.
                        LogUtils.e("register device: " + msg);
                        callback.onFail();
                    }
                });
    }
}
