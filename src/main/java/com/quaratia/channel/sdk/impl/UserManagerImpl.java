/*
 * Bridges the generic UserManager interface to vivo account login and logout. login and logout
 * store the caller's customParams and start the vivo call with a fresh callback. That callback
 * builds User objects and forwards each result, with the stored params, to the listener given to
 * setUserListener.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Activity;
import android.content.Context;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.model.user.UserListener;
import com.quaratia.gamesdk.model.user.UserManager;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * 用户接口
 *
 */
public class UserManagerImpl implements UserManager {
    // 单例模式
    private static UserManagerImpl instance;

    /**
     * Overwritten by every login or logout call, so each result is paired with the params of the
     * most recent call rather than the call that started it.
     */
    private Object outCustomParams;

    /**
     * Lazily created singleton with double-checked locking; GameSDK takes this shared instance.
     */
    public static UserManagerImpl getInstance() {
        if (instance == null) {
            synchronized (UserManagerImpl.class) {
                if (instance == null) {
                    instance = new UserManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void login(Activity context, String cpFlag, Object customParams) {
        this.outCustomParams = customParams;
        // A new callback is built per call, but all callbacks share this instance's listener and
        // stored params.
        VivoUnionSDK.login(context, accountCallback(context));
    }

    /**
     * Hands the channel's sign-in and logout to userListener. The channel user id is kept in the
     * package-named preferences under ChannelUserId, where PayManagImpl reads it.
     */
    private VivoAccountCallback accountCallback(final Activity context) {
        return new VivoAccountCallback() {
            @Override
            public void onLogin(String userName, String openId, String token) {
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                        .putString("ChannelUserId", openId).apply();
                User user = new User();
                user.setUserName(userName);
                user.setChannelUserId(openId);
                user.setToken(token);
                // The channel code and name come from constants, not from vivo's reply.
                user.setChannelCode(Constants.CHANNEL_ID);
                user.setChannelName(Constants.CHANNEL_LABEL);
                userListener.onLoginSuccess(user, outCustomParams);
            }

            @Override
            public void onLoginFailed(String reason) {
                userListener.onLoginFailed(reason, outCustomParams);
            }

            @Override
            public void onLogout() {
                userListener.onLogout(outCustomParams);
            }
        };
    }

    /**
     * Must be set through setUserListener before login or logout, because every callback
     * dereferences it.
     */
    UserListener userListener;

    @Override
    public void setUserListener(Activity context, UserListener userListener) {
        this.userListener = userListener;

    }

    @Override
    public void logout(Activity context, String cpFlag, Object customParams) {
        this.outCustomParams = customParams;
        // Logout passes the same kind of account callback, so vivo can report onLogout through it.
        VivoUnionSDK.logout(context, accountCallback(context));
    }

    @Override
    public void switchAccout() {

    }

}
