/*
 * Outcome of SDK init; a failure carries a log text.
 */
package com.quaratia.gamesdk.model.stub;

public interface InitCallback {

    void onInitSuccess();

    void onInitFailure(String log);
}
