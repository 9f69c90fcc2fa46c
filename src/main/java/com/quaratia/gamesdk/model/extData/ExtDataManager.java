/*
 * Contract for taking the game's role data, as one string, for an activity.
 */
package com.quaratia.gamesdk.model.extData;

import android.app.Activity;

public interface ExtDataManager {

    void setExtData(Activity activity, String extData);
}
