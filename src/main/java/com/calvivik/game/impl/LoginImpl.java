/*
 * Lazily created singleton that wraps GameSDK for startup, login, logout, role data and exit, and
 * relays each SDK callback to one SDKListener. init must run first, because it stores the Activity
 * that every later call passes to GameSDK and the listener that every callback uses. Callbacks
 * read the static listener only when they fire, so a later init with another listener redirects
 * them.
 */
package com.calvivik.game.impl;

import android.app.Activity;

import com.quaratia.channel.sdk.impl.GameSDK;
import com.quaratia.gamesdk.model.exit.ExitCallback;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.model.user.UserListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginImpl {
    private static SDKListener sdkListener;
    /**
     * Package-private field that holds the Activity from the latest init call and stays null
     * before that.
     */
    Activity context;
    /**
     * volatile, so the double-checked locking in instance() publishes a fully built object to
     * other threads.
     */
    private static volatile LoginImpl mInstance;

    public static LoginImpl instance() {
        //获取单例
        if (mInstance == null) {
            synchronized (LoginImpl.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new LoginImpl();
                }
            }
        }

        return mInstance;
    }

    public void init(Activity context, SDKListener listener) {
        sdkListener = listener;
        this.context = context;
        // The listener is stored above before this call, so it is already set if the SDK answers
        // at once.
        GameSDK.getInstance().init(context, new InitCallback() {
            @Override
            public void onInitSuccess() {
                sdkListener.onInitSuccess();
            }

            @Override
            public void onInitFailure(String msg) {
                sdkListener.onInitFailure(msg);
            }
        });

        // Login, login failure and logout events are passed to the matching listener method with
        // the SDK's objects unchanged.
        GameSDK.getInstance().setUserListener(context, new UserListener() {
            @Override
            public void onLoginSuccess(User user, Object userObj) {
                sdkListener.onLoginSuccess(user, userObj);
            }

            @Override
            public void onLoginFailed(String msg, Object userObj) {
                sdkListener.onLoginFailed(msg, userObj);
            }

            @Override
            public void onLogout(Object userObj) {
                sdkListener.onLogout(userObj);
            }
        });
    }

    public void exit(String gameObject, String callbackMethod) {
        GameSDK.getInstance().exit(context, new ExitCallback() {
            @Override
            public void onChannelExit() {
                sdkListener.onChannelExit();
            }

            @Override
            public void onGameExit() {
                sdkListener.onGameExit();
            }
        });
    }

    /**
     * Nothing is returned, so callers learn the login result only through the UserListener
     * callbacks set up in init.
     */
    public void login(String extraData) {
        GameSDK.getInstance().login(context, extraData);
    }

    public void setExtData(String accountId,
                           String roleId,
                           String roleName,
                           int roleLevel,
                           int serverId,
                           String serverName,
                           int gold,
                           int vipLevel,
                           String gangName,
                           String extData) {
        // Keys are renamed for the SDK: accountId becomes _id, serverId becomes zoneId, gold
        // becomes balance, vipLevel becomes vip and gangName becomes partyName.
        Map<String, String> datas = new HashMap<>();
        datas.put("_id", accountId);
        datas.put("roleId", roleId);
        datas.put("roleName", roleName);
        // Numbers are stored as strings, so a roleLevel of 35 appears in the JSON as "35", a
        // string and not a number.
        datas.put("roleLevel", String.valueOf(roleLevel));
        datas.put("zoneId", String.valueOf(serverId));
        datas.put("zoneName", serverName);
        datas.put("balance", String.valueOf(gold));
        datas.put("vip", String.valueOf(vipLevel));
        datas.put("partyName", gangName);
        datas.put("extra", extData);
        // The whole map is sent as a single JSON string, and HashMap gives no fixed key order.
        JSONObject obj = new JSONObject(datas);
        GameSDK.getInstance().setExtData(context, obj.toString());
    }

    public void logout(String extraData) {
        GameSDK.getInstance().logout(context, extraData);
    }

}
