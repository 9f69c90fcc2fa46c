/*
 * One shared instance keeps the ids loaded by initAds, the placeholder view shown for each id and
 * the last listener set; setAdManagerListener has to come before initAds or any show call, since
 * they report to that listener. Placing an ad first removes any earlier one with the same id, and
 * exit removes all of them, reporting a close for each.
 */
package com.quaratia.ad.impl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratia.ad.manager.Ads;
import com.quaratia.ad.manager.AdsError;
import com.quaratia.ad.manager.AdsListener;
import com.quaratia.ad.model.stub.InitCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ad SDK (an ad service, which can't be had here). It has the ads that initAds
 * loaded by id; a banner or interstitial is a plain placeholder ("AD" on a solid colour) in the
 * container it is handed, which it makes visible; a rewarded video reports shown, completed and
 * closed at once. An empty or unloaded id answers onError.
 */
public class FairAdSDK {

    private static final FairAdSDK instance = new FairAdSDK();
    private final Set<String> loaded = new HashSet<>();
    private final Map<String, View> shown = new HashMap<>();
    private AdsListener listener;

    public static FairAdSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, InitCallback callback) {
        callback.onInitSuccess();
    }

    public void setAdManagerListener(Activity activity, AdsListener adsListener) {
        listener = adsListener;
    }

    public void initAds(Activity activity, RelativeLayout layout, String ids) {
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                loaded.add(id.trim());
                listener.onAdReady(new Ads(id.trim()));
            }
        }
    }

    private boolean check(String id) {
        if (!loaded.contains(id)) {
            listener.onError(new Ads(id), new AdsError("no ad loaded for id '" + id + "'"));
            return false;
        }
        return true;
    }

    private TextView place(Activity activity, RelativeLayout layout, String id, int color, int height) {
        remove(id);
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(ad, params);
        layout.setVisibility(View.VISIBLE);
        shown.put(id, ad);
        return ad;
    }

    private boolean remove(String id) {
        View ad = shown.remove(id);
        if (ad == null) {
            return false;
        }
        ((ViewGroup) ad.getParent()).removeView(ad);
        return true;
    }

    public void showBannerAds(Activity activity, RelativeLayout layout, String id) {
        showBanner(activity, layout, id);
    }

    public void showBanner(Activity activity, RelativeLayout layout, String id) {
        if (check(id)) {
            place(activity, layout, id, Color.rgb(0xE0, 0x6C, 0x00), 150);
            listener.onAdShow(new Ads(id));
        }
    }

    public void hideBanner(Activity activity, RelativeLayout layout, String id) {
        if (remove(id)) {
            listener.onAdClose(new Ads(id));
        }
    }

    public void showInterstitialAd(Activity activity, RelativeLayout layout, Object extra, String id) {
        showInterstitial(activity, layout, id);
    }

    public void showInterstitial(Activity activity, RelativeLayout layout, final String id) {
        if (check(id)) {
            place(activity, layout, id, Color.rgb(0x4A, 0x23, 0x6E), ViewGroup.LayoutParams.MATCH_PARENT)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remove(id);
                            listener.onInterstitialDismissed(new Ads(id));
                            listener.onAdClose(new Ads(id));
                        }
                    });
            listener.onInterstitialDisplayed(new Ads(id));
            listener.onAdShow(new Ads(id));
        }
    }

    public void showRewardedAd(Activity activity, String id) {
        showRewardedVideo(activity, id);
    }

    public void showRewardedVideo(Activity activity, String id) {
        if (check(id)) {
            listener.onAdShow(new Ads(id));
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }

    public boolean isInterstitialReady(Activity activity, String id) {
        return loaded.contains(id);
    }

    public boolean isRewardedVideoReady(Activity activity, String id) {
        return loaded.contains(id);
    }

    /**
     * Takes away every ad on screen.
     */
    public void exit(Activity activity) {
        for (String id : new HashSet<>(shown.keySet())) {
            remove(id);
            listener.onAdClose(new Ads(id));
        }
    }
}
