/*
 * Plays the added splashes one after another on the main thread. showAt shows one splash, then
 * posts a delayed task that shows the next or, after the last, calls the listener. mStarted makes
 * any later show call do nothing.
 */
package com.calvivik.game.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its splashes in turn, each for SPLASH_TIME_MS, then tells the listener once. An empty
 * sequence shows nothing and never finishes.
 */
public class DTSplashSequence {

    public static final long SPLASH_TIME_MS = 2000;

    private final List<DTSplash> mSplashes = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted = false;

    public void add(DTSplash splash) {
        mSplashes.add(splash);
    }

    public void show(Activity activity, DTSplashListener listener) {
        // An empty list returns here, so its listener is never called; once started, further calls
        // are ignored, even with a different listener.
        if (mStarted || mSplashes.isEmpty()) {
            return;
        }
        mStarted = true;
        showAt(0, activity, listener);
    }

    private void showAt(final int index, final Activity activity, final DTSplashListener listener) {
        mSplashes.get(index).show(activity);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The size is read at each step, so splashes added while the sequence runs are
                // still shown. With three splashes, they appear at 0, 2000 and 4000 ms, and
                // onFinish runs at 6000 ms.
                if (index + 1 < mSplashes.size()) {
                    showAt(index + 1, activity, listener);
                } else {
                    listener.onFinish();
                }
            }
        }, SPLASH_TIME_MS);
    }
}
