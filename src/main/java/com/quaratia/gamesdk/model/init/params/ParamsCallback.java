/*
 * Outcome of gathering device parameters; neither path carries a reason.
 */
package com.quaratia.gamesdk.model.init.params;

public interface ParamsCallback {

    void onSuccess();

    void onFail();
}
