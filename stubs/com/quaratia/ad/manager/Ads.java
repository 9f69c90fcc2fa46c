package com.quaratia.ad.manager;

/**
 * Stand-in (ad SDK, which can't be had here): the ad an event is about.
 */
public class Ads {

    private final String adId;

    public Ads(String adId) {
        this.adId = adId;
    }

    @Override
    public String toString() {
        return "Ads{" + adId + "}";
    }
}
