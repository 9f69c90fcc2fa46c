/*
 * Implements every ActivityStub hook as one info log line holding the event name and the
 * activity's simple class name. It keeps no state, so a subclass can override only the hooks it
 * needs.
 */
package com.quaratia.gamesdk.model.stub;

import android.app.Activity;
import android.content.Intent;

import com.quaratia.gamesdk.utils.LogUtils;

/**
 * Base activity stub: logs each lifecycle event it is handed.
 */
public class StatActivityStub implements ActivityStub {

    private void log(String event, Activity activity) {
        // getSimpleName gives the short class name, for example MainActivity. A null activity
        // gives an empty name, which leaves a trailing space on the line.
        LogUtils.i("lifecycle " + event + " " + (activity == null ? "" : activity.getClass().getSimpleName()));
    }

    @Override
    public void applicationInit(Activity activity) {
        log("applicationInit", activity);
    }

    @Override
    public void onCreate(Activity activity) {
        log("onCreate", activity);
    }

    @Override
    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    @Override
    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    @Override
    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    @Override
    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    @Override
    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    @Override
    public void applicationDestroy(Activity activity) {
        log("applicationDestroy", activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The two codes become part of the event text, so a line reads, for example, "lifecycle
        // onActivityResult 100 -1 MainActivity". The Intent is not logged.
        log("onActivityResult " + requestCode + " " + resultCode, activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onNewIntent receives no activity, so null is passed and the name is left empty; the
        // intent itself is not logged.
        log("onNewIntent", null);
    }
}
