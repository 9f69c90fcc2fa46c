package com.calvivik.game.splash;

public interface DTSplashListener {

    /**
     * Called once, after the last splash of a sequence.
     */
    void onFinish();
}
