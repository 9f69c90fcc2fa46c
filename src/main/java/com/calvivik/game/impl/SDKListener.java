/*
 * Callback interface that the game implements to receive SDK events. LoginImpl forwards init,
 * login, logout and exit to it, PayImpl forwards payment results, and the ad methods take the ad
 * manager's Ads and AdsError objects.
 */
package com.calvivik.game.impl;

import com.quaratia.ad.manager.Ads;
import com.quaratia.ad.manager.AdsError;
import com.quaratia.gamesdk.model.user.User;

public interface SDKListener {

    //登陆状态回调
    public void onLoginSuccess(User user, Object userObj);

    public void onLoginFailed(String msg, Object userObj);

    public void onLogout( Object userObj);

    //支付回调
    public void onSuccess(String msg);

    public void onFail(String msg);

    public void onCancel(String msg);

    //初始化信息
    public void onInitSuccess();

    public void onInitFailure(String msg);

    /**
     * These are the two outcomes that LoginImpl.exit relays.
     */
    public void onChannelExit();

    public void onGameExit();


    void onRewardServerSuccess();


    void onRewardServerFailed();


    void onRewardedVideoClosed();


    void onRewardedVideoCompleted();


    void onInterstitialDisplayed(Ads ads);


    void onInterstitialDismissed(Ads ads);


    void onAdReady(Ads ads);


    void onAdShow(Ads ads);


    void onAdClose(Ads ads);


    void onError(Ads ads, AdsError adsError);


    void onAdClicked(Ads ads);


}
