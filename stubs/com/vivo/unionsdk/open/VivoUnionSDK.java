package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the vivo channel SDK (sign-in and billing service), which can't be had here. It
 * signs in one account derived from the app id it was started with, answers every payment unpaid
 * unless a test's own call to setPayResult says otherwise, and confirms exit at once.
 */
public class VivoUnionSDK {

    private static final String TAG = "vivosdk";
    private static String appId;
    private static boolean loggedIn;
    private static int payResult = VivoPayCallback.FAIL;

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
        Log.i(TAG, "initSdk " + id);
    }

    public static void login(Activity activity, VivoAccountCallback callback) {
        if (appId == null) {
            callback.onLoginFailed("vivo sdk not initialised");
            return;
        }
        loggedIn = true;
        String openId = "vivo" + Integer.toHexString(appId.hashCode());
        callback.onLogin("player_" + appId, openId, UUID.randomUUID().toString());
    }

    public static void logout(Activity activity, VivoAccountCallback callback) {
        loggedIn = false;
        callback.onLogout();
    }

    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "pay " + payInfo);
        if (!loggedIn) {
            callback.onPayResult(VivoPayCallback.FAIL, "not logged in");
        } else if (payResult == VivoPayCallback.SUCCESS) {
            callback.onPayResult(payResult, "paid");
        } else if (payResult == VivoPayCallback.CANCEL) {
            callback.onPayResult(payResult, "cancelled");
        } else {
            callback.onPayResult(VivoPayCallback.FAIL, "unpaid");
        }
    }

    /**
     * For tests only: how the next payments end.
     */
    public static void setPayResult(int result) {
        payResult = result;
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }
}
