/*
 * Defines the calls a game makes on the SDK: init, account actions, extra game data, payment, exit
 * and event recording. It also has hooks the host activity forwards from its lifecycle and from
 * onActivityResult and onNewIntent.
 */
package com.quaratia.gamesdk;

import android.app.Activity;
import android.content.Intent;

import com.quaratia.gamesdk.model.exit.ExitCallback;
import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.quaratia.gamesdk.model.user.UserListener;

import java.util.Map;

public interface ISDK {

    /**
     * In CommonGameSDK only the first call does anything, and onInitSuccess is its only callback.
     */
    void init(Activity activity, final InitCallback initCallback);

    void login(Activity activity, Object extra);

    void setUserListener(Activity activity, UserListener userListener);

    void setExtData(Activity activity, String gameInfo);

    void pay(Activity activity, PayParams payParams, final PayCallBack payCallBack);

    void logout(Activity activity, Object extra);

    void switchAccout(Activity activity);

    public void exit(Activity activity, ExitCallback exitCallback);

    void recordData(Activity activity, String eventId, Map<String, Object> map);

    /**
     * Activity 生命周期
     */
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    /**
     * Application-level teardown, kept apart from the per-activity onDestroy.
     */
    void applicationDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
