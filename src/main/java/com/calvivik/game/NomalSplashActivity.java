/*
 * When the splash stops, picks the next activity from application meta-data: act_type chooses the
 * branch, and ad_act or fair_splash_act name a class that is loaded by reflection. Type 1 opens
 * the ad_act class after a 2000 ms delay, types 2 and 3 open the fair_splash_act class at once,
 * and any other type, or a branch whose meta-data entry is empty, opens MainActivity. Every path
 * finishes this activity.
 */
package com.calvivik.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.calvivik.game.impl.ResourcesUtils;
import com.calvivik.game.impl.SplashActivityImpl;

public class NomalSplashActivity extends SplashActivityImpl {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getBackgroundColor() {
        // 0 as an ARGB int is fully transparent.
        return 0;
    }


    @Override
    public void onSplashStop() {
        // Example: act_type "2" with fair_splash_act set goes to showFairSplash; with that entry
        // missing or empty it goes to MainActivity.
        if (TextUtils.equals(getType(), "1")) {
            if (isHaveAdS()) {
                showAdSplash();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (TextUtils.equals(getType(), "2")) {
            if (isHaveFair()) {
                showFairSplash();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        } else if (TextUtils.equals(getType(), "3")){
            if (isHaveFair()) {
                showFairSplash();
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


    public void showAdSplash() {

        // A Handler created without a Looper uses the current thread's Looper, here the one
        // running onSplashStop, so the launch happens 2000 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Object mainAct = getAdActivity();
                // If the class could not be loaded, the splash finishes without starting any next
                // activity.
                if (mainAct != null) {
                    Intent it = new Intent(NomalSplashActivity.this, (Class) mainAct);
                    startActivity(it);
                }
                finish();
            }
        }, 2000);
    }


    private Object getAdActivity() {
        Object result = null;
        try {
            String strAdActName = ResourcesUtils.readApplicationMetaData(this, "ad_act");
            // A missing meta-data value makes forName throw, and an unknown class name also
            // throws; both are caught below and leave result null.
            result = Class.forName(strAdActName);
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

        // True for any non-empty value, even one that names no loadable class, so getAdActivity
        // can still return null.
        return ! TextUtils.isEmpty(strAct);
    }


    public void showFairSplash() {
        Object mainAct = getFairActivity();
        if (mainAct != null) {
            Intent it = new Intent(this, (Class) mainAct);
            startActivity(it);
        }
        finish();
    }

    private Object getFairActivity() {
        Object result = null;
        try {
            String strFairActName = ResourcesUtils.readApplicationMetaData(this, "fair_splash_act");
            result = Class.forName(strFairActName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private boolean isHaveFair() {
        String strAct = null;
        try {
            strAct = ResourcesUtils.readApplicationMetaData(this, "fair_splash_act");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ! TextUtils.isEmpty(strAct);
    }


    private String getType() {
        // "4" survives only if the lookup throws; a null return is passed on, matches no type, and
        // so leads to MainActivity.
        String strType = "4";
        try {
            strType = ResourcesUtils.readApplicationMetaData(this, "act_type");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strType;
    }
}
