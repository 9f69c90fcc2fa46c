package com.quaratia.channel.sdk.impl;

import android.app.Activity;

import com.quaratia.gamesdk.model.user.UserListener;
import com.quaratia.gamesdk.model.user.UserManager;

/**
 * 用户接口
 *
 */
public class UserManagerImpl implements UserManager {
    // 单例模式
    private static UserManagerImpl instance;

    /**
     * Holds customParams from the latest login or logout; each call overwrites it.
     */
    private Object outCustomParams;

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

    }

    /**
     * Package-private. setUserListener replaces any earlier listener rather than adding to it.
     */
    UserListener userListener;

    @Override
    public void setUserListener(Activity context, UserListener userListener) {
        this.userListener = userListener;

    }

    @Override
    public void logout(Activity context, String cpFlag, Object customParams) {
        this.outCustomParams = customParams;
    }

    @Override
    public void switchAccout() {

    }

}
