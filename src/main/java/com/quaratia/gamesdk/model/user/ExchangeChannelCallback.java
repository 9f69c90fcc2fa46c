/*
 * Result of a user exchange; both paths return the caller's object as it was given.
 */
package com.quaratia.gamesdk.model.user;

public interface ExchangeChannelCallback {

    void onSuccess(User user, Object object);

    void onFail(String msg, Object object);
}
