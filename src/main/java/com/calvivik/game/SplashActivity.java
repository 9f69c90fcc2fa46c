/*
 * Opens the next activity when the splash stops, on a white background. Only act_type "3" with a
 * non-empty ad_act waits 2000 ms and then opens the class named by ad_act; every other case opens
 * MainActivity at once and finishes.
 */
package com.calvivik.game;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import com.calvivik.game.impl.ResourcesUtils;
import com.quaratia.channel.sdk.impl.SplashActivityImpl;

public class SplashActivity extends SplashActivityImpl {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        // Only "3" is special here, so types "1" and "2" go straight to MainActivity.
        if(TextUtils.equals(getType(), "3")) {
            if(isHaveAdS()) {
                showSplash();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }


    public void showSplash() {

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // getMainActivity resolves the class named by the ad_act meta-data; when that
                // fails, the splash finishes without opening anything.
                Object mainAct = getMainActivity();

                if (mainAct != null) {
                    Intent it = new Intent(SplashActivity.this, (Class) mainAct);
                    startActivity(it);
                }
                finish();
            }
        }, 2000);

    }


    private Object getMainActivity() {
        Object result = null;
        try {
            String strAdActName = ResourcesUtils.readApplicationMetaData(this, "ad_act");
            result = Class.forName(strAdActName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean isHaveAdS() {
        String strAct = null;
        try {
            strAct = ResourcesUtils.readApplicationMetaData(this, "ad_act");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return !TextUtils.isEmpty(strAct);
    }


    private String getType() {
        // This default is kept only when the lookup throws; a null result falls through to
        // MainActivity.
        String strType = "4";
        try {
            strType = ResourcesUtils.readApplicationMetaData(this, "act_type");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strType;
    }
}
