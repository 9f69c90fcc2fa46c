/*
 * Contract for statistics hooks that the SDK calls at init, on device, account and pay events, for
 * custom named events with a map of values, and at four activity lifecycle steps.
 */
package com.quaratia.gamesdk.model.record;

import android.app.Activity;
import android.content.Context;

import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.user.User;

import java.util.Map;

/**
 * Records the game's events for statistics.
 */
public interface RecordManager {

    void init(Context context);

    void device(Context context, String deviceId);

    void login(User user);

    void logout();

    void payRequest(PayParams payParams);

    void recordExtData(Activity activity, String eventId, Map<String, Object> map);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
