/*
 * Runs the whole game flow once with a local SdkServer. The launcher splash runs first, then
 * MainActivity is built from the intent the splash started, then Unity's calls go from init
 * through login, role data, pay, ads, logout and exit. It prints where the splash led and whether
 * the game finished. Every call that sends a reply is followed by awaitReply on the next index, so
 * the next step starts only after that reply has arrived.
 */
package com.calvivik.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvivik.game.splash.DTSplashSequence;
import com.quaratia.gamesdk.commons.ConfigSDK;
import com.quaratia.sdkserver.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: launches the game as Android would, then plays the Unity game's part. Every message
 * that reaches Unity is printed by Unity's stand-in. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playTheGame() throws Exception {
        // The server is started before the splash so that init, login and pay reach it, and it is
        // stopped in finally.
        SdkServer server = SdkServer.start(ConfigSDK.instance(RuntimeEnvironment.getApplication()).get("serverUrl"));
        try {
            NomalSplashActivity splash = Robolectric.buildActivity(NomalSplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DTSplashSequence.SPLASH_TIME_MS));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("splash finished: " + splash.isFinishing() + ", starts " + next.getComponent().getClassName());

            // MainActivity is built with the intent the splash sent, as a device launch would
            // start it.
            MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // awaitReply uses the current index and then raises it, giving 0 for init, 1 for login
            // and 2 for pay. setExtData sends no reply, so no wait follows it.
            int replies = 0;
            UnityHost.call(game, "init", "GameManager", "OnSdkMessage");
            UnityHost.awaitReply(replies++);
            UnityHost.call(game, "login", "login-1");
            UnityHost.awaitReply(replies++);
            UnityHost.call(game, "setExtData", "acc-1", "role-7", "Hero", 12, 3, "Zone 3", 500, 2, "Guild", "");
            UnityHost.call(game, "pay", "GameManager", "OnPay", "gold_60", 6.0, "game-order-1", "钻石", 60, "钻石",
                    "pay-1", "");
            UnityHost.awaitReply(replies++);
            UnityHost.call(game, "initAds", "banner_1,video_1");
            UnityHost.call(game, "showBanner", "banner_1");
            UnityHost.call(game, "hideBanner", "banner_1");
            UnityHost.call(game, "showRewardedVideo", "video_1");
            // banner_1 is in the initAds list, so, as in AdTest, the interstitial check answers
            // true.
            System.out.println("interstitial ready: " + UnityHost.call(game, "isInterstitialReady", "banner_1"));
            UnityHost.call(game, "logout", "logout-1");
            UnityHost.call(game, "exit");
            System.out.println("game finished: " + game.isFinishing());
        } finally {
            server.stop();
        }
    }
}
