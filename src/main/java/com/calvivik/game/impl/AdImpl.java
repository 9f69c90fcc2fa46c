/*
 * Wraps an ad SDK behind a lazily created singleton that Unity-facing code uses to load, show and
 * hide ads. init stores the activity and an SDKListener, starts the ad SDK, and registers a
 * listener that forwards every ad event unchanged to that SDKListener. The show, hide and load
 * methods pass the stored activity and the caller's position id or layout straight to the ad SDK.
 * Each SDK call is wrapped in a Throwable catch, so failures are only printed, and the readiness
 * checks then report false.
 */
package com.calvivik.game.impl;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.RelativeLayout;

import com.quaratia.ad.impl.FairAdSDK;
import com.quaratia.ad.manager.Ads;
import com.quaratia.ad.manager.AdsError;
import com.quaratia.ad.manager.AdsListener;
import com.quaratia.ad.model.stub.InitCallback;

import java.util.ArrayList;
import java.util.List;

public class AdImpl {

    /**
     * Public static key name for an ad position id; nothing in this class reads it.
     */
    public static String EXTRA_KEY_POS_ID = "ad";
    /**
     * Static, so the listener from the latest init call receives events from the ad SDK listener
     * registered there.
     */
    private static SDKListener sdkListener;
    Activity context;
    /**
     * Becomes true as soon as init starts, before the ad SDK reports success; the show methods
     * only log when it is false and still make the call.
     */
    boolean isInit = false;

    private static volatile AdImpl mInstance;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Creates the instance on first use and returns that same object afterwards.
     */
    public static AdImpl instance() {
        if (mInstance == null) {
            if (mInstance == null) {
                mInstance = new AdImpl();
            }
        }
        return mInstance;
    }

    public void init(Activity activity, SDKListener sdkImpl) {
        Log.e("ad","============广告开始初始化=============");
        // Set before the try, so a failing SDK init still leaves the flag true.
        isInit = true;
        try{
            context = activity;
            sdkListener = sdkImpl;
            // If the ad SDK class is absent, forName throws and the catch skips both SDK init and
            // listener registration.
            if (Class.forName("com.quaratia.ad.impl.FairAdSDK") != null) {
                adInit(activity);
                // Registered right after SDK init is started; every callback relays directly to
                // sdkListener, so that listener must be set, which the line above ensures.
                FairAdSDK.getInstance().setAdManagerListener(context, new AdsListener() {
                    @Override
                    public void onAdShow(Ads ads) {
                        sdkListener.onAdShow(ads);
                    }

                    @Override
                    public void onAdReady(Ads ads) {
                        sdkListener.onAdReady(ads);
                    }

                    @Override
                    public void onAdClose(Ads ads) {
                        sdkListener.onAdClose(ads);
                    }

                    @Override
                    public void onError(Ads ads, AdsError adsError) {
                        sdkListener.onError(ads, adsError);
                    }

                    @Override
                    public void onAdClicked(Ads ads) {
                        sdkListener.onAdClicked(ads);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ads ads) {
                        sdkListener.onInterstitialDisplayed(ads);
                    }

                    @Override
                    public void onInterstitialDismissed(Ads ads) {
                        sdkListener.onInterstitialDismissed(ads);
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        sdkListener.onRewardedVideoCompleted();
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        sdkListener.onRewardedVideoClosed();
                    }

                    @Override
                    public void onRewardServerFailed() {
                        sdkListener.onRewardServerFailed();
                    }

                    @Override
                    public void onRewardServerSuccess() {
                        sdkListener.onRewardServerSuccess();
                    }
                });
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    /**
     * SDK init outcome is only logged; callers are not told whether it succeeded.
     */
    private void adInit(Activity context) {
        try {
            FairAdSDK.getInstance().init(context, new InitCallback() {
                @Override
                public void onInitFailure(String log) {
                    Log.e("ad","============onInitFailure=============");
                }

                @Override
                public void onInitSuccess() {
                    Log.e("ad","==============onInitSuccess===========");
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }


    }

    /**
     * Collects each of four permissions not yet granted and requests them together; e.g. with only
     * location missing, a one-element array is requested under code 100, and the answer comes back
     * to the activity's permission-result callback with that code.
     */
    private void checkAndRequestPermissions(Activity context) {
        // Check READ_PHONE_STATE permission。
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Skips the request when every permission is already granted.
        if (mNeedRequestPMSList.size() != 0) {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(context, temp, REQUEST_PERMISSIONS_CODE);
        }
    }


    /**
     * Shows a banner for the given id inside the caller's layout, using the activity stored by
     * init as context.
     */
    public void showBannerAds(String pid, RelativeLayout layout) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            FairAdSDK.getInstance().showBannerAds(context, layout, pid);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    public void showInterstitialAd(String pid, RelativeLayout layout) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            // Passes null for the ad SDK's extra argument; only the layout and id come from the
            // caller.
            FairAdSDK.getInstance().showInterstitialAd(context, layout, null, pid);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    public void showRewardedAd(String pid) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            FairAdSDK.getInstance().showRewardedAd(context, pid);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Asks the ad SDK to exit for the stored activity; unlike the show methods it does not check
     * isInit.
     */
    public void closeAd() {
        try {
            FairAdSDK.getInstance().exit(context);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
    /**
     * Loads ads for a position into the given layout ahead of showing them.
     */
    public void initAds(String pos, RelativeLayout rl) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            FairAdSDK.getInstance().initAds(context, rl, pos);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
    public void showBanner(String pos, RelativeLayout rl) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            FairAdSDK.getInstance().showBanner(context, rl, pos);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
    /**
     * Banner hide mirrors showBanner, using the same position and layout.
     */
    public void hideBanner(String pos, RelativeLayout rl) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            FairAdSDK.getInstance().hideBanner(context, rl, pos);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    public void showInterstitial(String pos, RelativeLayout rl) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            FairAdSDK.getInstance().showInterstitial(context, rl, pos);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Returns false when the SDK says not ready and also when the call throws, e.g. before init
     * has stored a context.
     */
    public boolean isInterstitialReady(String pos) {
        boolean b = false;
        try {
            b = FairAdSDK.getInstance().isInterstitialReady(context, pos);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return b;

    }

    /**
     * Shows a rewarded video for the position; completion and close arrive later through the
     * forwarded listener callbacks.
     */
    public void showRewardedVideo(String pos) {
        if (!isInit) {
            Log.e("ad", "============广告没有初始化，请先初始化=============");
        }
        try {
            FairAdSDK.getInstance().showRewardedVideo(context, pos);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * As with interstitials, any Throwable from the SDK is printed and the answer falls back to
     * false.
     */
    public boolean isRewardedVideoReady(String pos) {
        boolean b = false;
        try {
            b = FairAdSDK.getInstance().isRewardedVideoReady(context, pos);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return b;

    }

}
