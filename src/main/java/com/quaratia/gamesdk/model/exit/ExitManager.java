/*
 * Contract for asking the player to leave, with the result reported through ExitCallback.
 */
package com.quaratia.gamesdk.model.exit;

import android.app.Activity;

public interface ExitManager {

    void exit(Activity activity, ExitCallback exitCallback);
}
