/*
 * Contract through which the host activity forwards its lifecycle callbacks, activity results and
 * new intents, along with application-level init and destroy, to a channel's code.
 */
package com.quaratia.gamesdk.model.stub;

import android.app.Activity;
import android.content.Intent;

/**
 * The host Activity's lifecycle, handed on to a channel.
 */
public interface ActivityStub {

    void applicationInit(Activity activity);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void applicationDestroy(Activity activity);

    /**
     * The arguments are those of Activity.onActivityResult, passed together with the activity that
     * received them.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
