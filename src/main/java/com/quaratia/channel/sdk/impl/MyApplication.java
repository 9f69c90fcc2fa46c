/*
 * Initialises the vivo union SDK once when the application process starts. It reads the app id
 * from ConfigSDK under VIVO_APP_ID and falls back to a placeholder when the value is missing or
 * empty.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.quaratia.gamesdk.commons.ConfigSDK;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Any Throwable, including errors thrown by the SDK, is caught and logged, so a failed
        // init does not crash app startup.
        try {
            String channelAppId = ConfigSDK.instance(this).get("VIVO_APP_ID");
            if (TextUtils.isEmpty(channelAppId))
                channelAppId="YOUR_VIVO_APP_ID";
            else
                channelAppId = ConfigSDK.instance(this).get("VIVO_APP_ID");
            VivoUnionSDK.initSdk(this, channelAppId, false);
            Log.e("vivosdk","初始化完毕");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e("vivosdk","初始化错误"+throwable.toString());
        }

    }

}
