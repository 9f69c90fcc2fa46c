/*
 * Drives the splash activities on Robolectric's paused main looper. NomalSplashActivity shows a
 * portrait or landscape image, SplashActivity shows a white screen, and after SPLASH_TIME_MS each
 * one finishes and starts the next activity chosen by meta-data. The helper route sets that
 * meta-data, advances the clock by the given wait and returns the started class. The last test
 * checks DTSplashSequence directly: an empty sequence never calls its listener, and showing a
 * one-item sequence twice calls it once.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvivik.game.splash.DTAssetSplash;
import com.calvivik.game.splash.DTSplashListener;
import com.calvivik.game.splash.DTSplashSequence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Routes that start the ad activity through ad_act, or through act_type 3 on the white splash,
     * are given AD_DELAY on top of the splash time.
     */
    private static final Duration SPLASH = Duration.ofMillis(DTSplashSequence.SPLASH_TIME_MS);
    private static final Duration AD_DELAY = Duration.ofMillis(2000);

    private static RelativeLayout layout(Activity splash) {
        // The splash's own root layout is the first child of android.R.id.content.
        return (RelativeLayout) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Runs the splash with the given meta-data (key, value pairs) to its end; the activity it
     * started, or null.
     */
    private static Class<?> route(Class<? extends Activity> splash, Duration wait, String... metaData) {
        // metaData must hold key and value pairs, so its length must be even.
        for (int i = 0; i < metaData.length; i += 2) {
            UnityHost.setMetaData(metaData[i], metaData[i + 1]);
        }
        Activity activity = Robolectric.buildActivity(splash).setup().get();
        // idleFor advances the paused clock, so every delayed post due within wait runs now.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        // Each route must finish the splash, even one that starts nothing.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void launcherShowsThePortraitSplashThenStartsTheGame() {
        NomalSplashActivity splash = Robolectric.buildActivity(NomalSplashActivity.class).setup().get();

        BitmapDrawable image = (BitmapDrawable) ((ImageView) layout(splash).getChildAt(0)).getDrawable();
        // With the default portrait qualifiers, the image is taller than it is wide.
        assertTrue(image.getBitmap().getHeight() > image.getBitmap().getWidth());
        assertEquals(View.VISIBLE, layout(splash).getVisibility());
        // Nothing starts before the splash time has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(SPLASH);
        assertEquals(MainActivity.class, shadowOf(shadowOf(splash).getNextStartedActivity()).getIntentClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheLandscapeSplash() {
        NomalSplashActivity splash = Robolectric.buildActivity(NomalSplashActivity.class).setup().get();

        BitmapDrawable image = (BitmapDrawable) ((ImageView) layout(splash).getChildAt(0)).getDrawable();
        assertTrue(image.getBitmap().getWidth() > image.getBitmap().getHeight());
    }

    @Test
    public void launcherRoutesByActType() {
        // Meta-data builds up over the calls in one test, so each route runs with every key set
        // before it. The ad_act rows still have act_type 1 set, and later rows keep ad_act set to
        // no.such.Activity.
        String ad = SplashActivity.class.getName();
        assertEquals(MainActivity.class, route(NomalSplashActivity.class, SPLASH, "act_type", "1"));
        assertEquals(SplashActivity.class, route(NomalSplashActivity.class, SPLASH.plus(AD_DELAY), "ad_act", ad));
        // An ad_act naming no class still finishes the splash but starts nothing.
        assertNull(route(NomalSplashActivity.class, SPLASH.plus(AD_DELAY), "ad_act", "no.such.Activity"));
        assertEquals(MainActivity.class, route(NomalSplashActivity.class, SPLASH, "act_type", "2"));
        // fair_splash_act starts its activity after the plain splash time, with no ad delay.
        assertEquals(SplashActivity.class, route(NomalSplashActivity.class, SPLASH, "fair_splash_act", ad));
        // act_type 3 on the launcher splash leads to SplashActivity, while act_type 4 leads back
        // to MainActivity.
        assertEquals(SplashActivity.class, route(NomalSplashActivity.class, SPLASH, "act_type", "3"));
        assertEquals(MainActivity.class, route(NomalSplashActivity.class, SPLASH, "act_type", "4"));
    }

    @Test
    public void whiteSplashRoutesTypeThreeToTheAdActivity() {
        String ad = NomalSplashActivity.class.getName();
        SplashActivity white = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Color.WHITE, ((ColorDrawable) layout(white).getBackground()).getColor());

        // On the white splash, ad_act alone leads to MainActivity.
        assertEquals(MainActivity.class, route(SplashActivity.class, SPLASH, "ad_act", ad));
        // act_type 3 uses the ad_act set by the previous call and starts it only after the extra
        // delay.
        assertEquals(NomalSplashActivity.class, route(SplashActivity.class, SPLASH.plus(AD_DELAY), "act_type", "3"));
        // ad_act is still set here, yet act_type 1 goes to MainActivity.
        assertEquals(MainActivity.class, route(SplashActivity.class, SPLASH, "act_type", "1"));
    }

    @Test
    public void sequenceFinishesOnceAndNeverWhenEmpty() {
        // The count is kept in a one-element array so that the lambda can change it.
        int[] finished = {0};
        DTSplashListener listener = () -> finished[0]++;
        // An empty sequence never calls its listener, even after the full splash time.
        new DTSplashSequence().show(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        shadowOf(Looper.getMainLooper()).idleFor(SPLASH);
        assertEquals(0, finished[0]);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DTSplashSequence sequence = new DTSplashSequence();
        sequence.add(new DTAssetSplash(new RelativeLayout(activity), new ImageView(activity),
                "dtsdk/dt_splash_image/splash_vertical_0.png"));
        sequence.show(activity, listener);
        // The second show does not call the listener again. Three splash times leave room for a
        // second pass to show up if there were one.
        sequence.show(activity, listener);
        shadowOf(Looper.getMainLooper()).idleFor(SPLASH.multipliedBy(3));
        assertEquals(1, finished[0]);
    }
}
