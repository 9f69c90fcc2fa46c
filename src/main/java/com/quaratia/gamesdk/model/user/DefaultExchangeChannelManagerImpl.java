/*
 * Posts the channel user's id, token and channel code, with the app key, to the server's
 * user/exchange path. On success it builds a new User from the reply's uid and token plus the
 * channel fields, saves it through CommonUtils.saveUser and passes it on. The caller's object is
 * handed back unchanged on both paths.
 */
package com.quaratia.gamesdk.model.user;

import android.app.Activity;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.commons.EnvironmentSDK;
import com.quaratia.gamesdk.utils.CommonUtils;
import com.quaratia.gamesdk.utils.HttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges the channel's user for the SDK's user at the SDK server, and saves it so that orders
 * carry its id.
 */
public class DefaultExchangeChannelManagerImpl implements ExchangeChannelManager {

    @Override
    public void exchange(Activity activity, final User channelUser, final ExchangeChannelCallback callback,
                         final Object object) {
        // The channel user is read here on the calling thread, and again in onSuccess on the main
        // thread, so any changes made to it in between show up in the saved user.
        Map<String, Object> request = new HashMap<>();
        request.put("appkey", Constants.APPKEY);
        request.put("channelCode", channelUser.getChannelCode());
        request.put("channelUserId", channelUser.getChannelUserId());
        request.put("token", channelUser.getToken());
        HttpUtil.post(EnvironmentSDK.getInstance().getServerUrl(activity) + "user/exchange",
                new JSONObject(request), new HttpUtil.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        User user = new User();
                        // The reply's uid and token take the place of the channel ones. A missing
                        // key gives an empty string, not null.
                        user.setUserId(data.optString("uid"));
                        user.setToken(data.optString("token"));
                        user.setAppKey(Constants.APPKEY);
                        // The name and channel fields are copied from the channel user.
                        // mediaChannelCode is never set here and stays null.
                        user.setUserName(channelUser.getUserName());
                        user.setChannelUserId(channelUser.getChannelUserId());
                        user.setChannelCode(channelUser.getChannelCode());
                        user.setChannelName(channelUser.getChannelName());
                        // The save runs before the callback, so it is done by the time onSuccess
                        // reaches the caller.
                        CommonUtils.saveUser(user, "");
                        callback.onSuccess(user, object);
                    }

                    @Override
                    public void onFail(String msg) {
                        // The server or network message is passed through unchanged, and no user
                        // is saved.
                        callback.onFail(msg, object);
                    }
                });
    }
}
