/*
 * Contract for running an app update from a map of update details.
 */
package com.quaratia.gamesdk.model.update;

import android.app.Activity;

import java.util.Map;

public interface AppUpdateManager {

    void update(Activity activity, Map<String, Object> updateInfo, AppUpdateCallBack callBack);
}
