package com.quaratia.ad.manager;

/**
 * Stand-in (ad SDK, which can't be had here): the ad events.
 */
public interface AdsListener {

    void onAdShow(Ads ads);

    void onAdReady(Ads ads);

    void onAdClose(Ads ads);

    void onError(Ads ads, AdsError adsError);

    void onAdClicked(Ads ads);

    void onInterstitialDisplayed(Ads ads);

    void onInterstitialDismissed(Ads ads);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();

    void onRewardServerFailed();

    void onRewardServerSuccess();
}
