/*
 * Handles every RecordManager call by writing one debug line through LogUtils.d that names the
 * event. Nothing is stored or sent anywhere.
 */
package com.quaratia.gamesdk.model.record;

import android.app.Activity;
import android.content.Context;

import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.utils.LogUtils;

import java.util.Map;

/**
 * Used when no record module is joined: each event is only logged.
 */
public class DefaultRecordManagerImpl implements RecordManager {

    /**
     * Every event shares the "record " prefix, so all of them can be found together in the log.
     */
    private void log(String event) {
        LogUtils.d("record " + event);
    }

    @Override
    public void init(Context context) {
        log("init");
    }

    @Override
    public void device(Context context, String deviceId) {
        log("device " + deviceId);
    }

    @Override
    public void login(User user) {
        // The user is printed through User.toString, which leaves out the token, the app key and
        // the media channel code.
        log("login " + user);
    }

    @Override
    public void logout() {
        log("logout");
    }

    @Override
    public void payRequest(PayParams payParams) {
        // Only the order number is logged, and payParams must not be null.
        log("payRequest " + payParams.getOrderNo());
    }

    @Override
    public void recordExtData(Activity activity, String eventId, Map<String, Object> map) {
        // The map is printed through its toString, for example {level=3}; a null map prints as
        // null.
        log("event " + eventId + " " + map);
    }

    @Override
    public void onCreate(Activity activity) {
        log("onCreate");
    }

    @Override
    public void onResume(Activity activity) {
        log("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        log("onPause");
    }

    @Override
    public void onDestroy(Activity activity) {
        log("onDestroy");
    }
}
