/*
 * Posts an Order's JSON to the server's order/create path. It hands back the orderId and
 * callbackUrl from the reply's data object, on the main thread.
 */
package com.quaratia.gamesdk.model.pay.order;

import android.app.Activity;

import com.quaratia.gamesdk.commons.EnvironmentSDK;
import com.quaratia.gamesdk.utils.HttpUtil;
import com.quaratia.gamesdk.utils.LogUtils;

import org.json.JSONObject;

/**
 * Has the SDK server create the order; its id and callback URL come back.
 */
public class DefaultOrderManagerImpl implements OrderManager {

    @Override
    public void createOrder(Activity activity, Order order, final OrderCallback callback) {
        HttpUtil.post(EnvironmentSDK.getInstance().getServerUrl(activity) + "order/create",
                order.toJson(), new HttpUtil.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // optString gives an empty string for a key missing from the reply, so a
                        // success can carry empty ids. HttpUtil supplies an empty object when the
                        // reply has no data.
                        callback.onSuccess(data.optString("orderId"), data.optString("callbackUrl"));
                    }

                    @Override
                    public void onFail(String msg) {
                        // The failure text is only logged, because OrderCallback.onFail takes no
                        // message.
                        LogUtils.e("create order: " + msg);
                        callback.onFail();
                    }
                });
    }
}
