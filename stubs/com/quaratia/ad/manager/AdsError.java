package com.quaratia.ad.manager;

/**
 * Stand-in (ad SDK, which can't be had here): why an ad could not be shown.
 */
public class AdsError {

    private final String message;

    public AdsError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdsError{" + message + "}";
    }
}
