package com.quaratia.gamesdk.model.user;

import android.app.Activity;

/**
 * Exchanges a channel's user for the SDK's own user.
 */
public interface ExchangeChannelManager {

    void exchange(Activity activity, User channelUser, ExchangeChannelCallback callback, Object object);
}
