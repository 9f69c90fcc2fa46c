package com.quaratia.ad.model.stub;

/**
 * Stand-in (ad SDK, which can't be had here): how the ad SDK's init ended.
 */
public interface InitCallback {

    void onInitFailure(String log);

    void onInitSuccess();
}
