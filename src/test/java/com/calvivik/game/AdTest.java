/*
 * Tests the ad calls Unity makes on MainActivity after init. It checks the readiness answers, the
 * placeholder views added to ActivityImpl.mRl, and the ordered JSON replies read back through
 * UnityHost.replies. Before each test, startGame starts a fresh activity, registers the callback
 * target and then calls initAds with ids a and b. Any id outside that list counts as not loaded.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calvivik.game.impl.ActivityImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Unity's ad calls after init, answered through the ad SDK's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Each constant is compared whole, and in sequence, with a reply Unity received. COMPLETED and
     * CLOSED both carry the detail click and differ only by result code.
     */
    private static final String SHOW = "{\"resultCode\":10001,\"data\":{\"detail\":\"show\"}}";
    private static final String CLOSE = "{\"resultCode\":10003,\"data\":{\"detail\":\"close\"}}";
    private static final String COMPLETED = "{\"resultCode\":10004,\"data\":{\"detail\":\"click\"}}";
    private static final String CLOSED = "{\"resultCode\":10005,\"data\":{\"detail\":\"click\"}}";
    private static final String ERROR = "{\"resultCode\":10000,\"data\":{\"detail\":\"error\"}}";

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = UnityHost.start();
        // The callback target is set before initAds so that replies from the later ad calls have
        // an object and method to go to.
        UnityHost.call(activity, "setUserCallback", "GameManager", "OnAd");
        // initAds takes one comma-separated string. Here it loads a and b, and both ready checks
        // below answer from that list.
        UnityHost.call(activity, "initAds", "a,b");
    }

    @Test
    public void readyMeansLoadedByInitAds() throws Exception {
        assertEquals(true, UnityHost.call(activity, "isInterstitialReady", "a"));
        // c was never in the initAds list, so both kinds of ad report it as not ready.
        assertEquals(false, UnityHost.call(activity, "isInterstitialReady", "c"));
        assertEquals(true, UnityHost.call(activity, "isRewardedVideoReady", "b"));
        assertEquals(false, UnityHost.call(activity, "isRewardedVideoReady", "c"));
    }

    @Test
    public void bannerShowsAndHidesItsPlaceholder() throws Exception {
        UnityHost.call(activity, "showBanner", "a");
        // The banner is a TextView placeholder with text AD, placed as the first child of the
        // shared layout mRl.
        assertEquals("AD", ((TextView) ActivityImpl.mRl.getChildAt(0)).getText().toString());
        assertTrue(ActivityImpl.mRl.getChildAt(0).isShown());

        UnityHost.call(activity, "hideBanner", "a");
        // hideBanner removes the view instead of only hiding it, so the child count falls to zero,
        // and the banner sends one show reply and one close reply.
        assertEquals(0, ActivityImpl.mRl.getChildCount());
        assertEquals(Arrays.asList(SHOW, CLOSE), UnityHost.replies());
    }

    @Test
    public void rewardedVideoIsShownCompletedAndClosed() throws Exception {
        // One call yields three replies in this order: show, completed, closed.
        UnityHost.call(activity, "showRewardedVideo", "a");

        assertEquals(Arrays.asList(SHOW, COMPLETED, CLOSED), UnityHost.replies());
    }

    @Test
    public void emptyOrUnloadedIdAnswersError() throws Exception {
        // An empty id and an id never loaded each give exactly one ERROR reply and add no view.
        UnityHost.call(activity, "showBanner", "");
        UnityHost.call(activity, "showInterstitial", "c");

        assertEquals(Arrays.asList(ERROR, ERROR), UnityHost.replies());
        assertEquals(0, ActivityImpl.mRl.getChildCount());
    }

    @Test
    public void adIdCallsShowAndCloseAdTakesThemAway() throws Exception {
        // Showing a banner makes mRl visible; MainActivityTest shows it starts as GONE.
        UnityHost.call(activity, "showBannerAds", "a");
        assertEquals(View.VISIBLE, ActivityImpl.mRl.getVisibility());
        UnityHost.call(activity, "showInterstitialAd", "b");
        // The interstitial adds a second child next to the banner, so both stay on screen at once.
        assertEquals(2, ActivityImpl.mRl.getChildCount());
        UnityHost.call(activity, "showRewardedAd", "a");
        // closeAd takes no id and removes both views. The expected order traces as banner show,
        // interstitial show, the rewarded video's show, completed and closed, then one close for
        // each removed view.
        UnityHost.call(activity, "closeAd");

        assertEquals(0, ActivityImpl.mRl.getChildCount());
        assertEquals(Arrays.asList(SHOW, SHOW, SHOW, COMPLETED, CLOSED, CLOSE, CLOSE), UnityHost.replies());
    }
}
