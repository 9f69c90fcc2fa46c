/*
 * Singleton wrapper that copies payment arguments into PayParams, starts a GameSDK payment, and
 * relays the success, failure or cancel message to an SDKListener. That listener is set through
 * instance(), which has to run before pay so the callbacks have a target.
 */
package com.calvivik.game.impl;

import android.app.Activity;

import com.quaratia.channel.sdk.impl.GameSDK;
import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayParams;

public class PayImpl {
    private static SDKListener sdkListener;

    private static volatile PayImpl mInstance;

    /**
     * Each call replaces the static listener, even when the singleton already exists. Callbacks
     * read the field when they fire, so a payment that is still pending reports to the newest
     * listener.
     */
    public static PayImpl instance(SDKListener listener) {
        //获取单例
        sdkListener = listener;
        if (mInstance == null) {
            synchronized (PayImpl.class) {
                if (mInstance == null) {
                    mInstance = new PayImpl();
                }
            }
        }

        return mInstance;
    }

    public void pay(Activity context,
                    String gameObject,
                    String callbackMethod,
                    String productId,
                    double price,
                    String outTradeNo,
                    String productName,
                    int count,
                    String chargePointName,
                    String extData,
                    String callBackUrl) {

        // Each argument goes to one setter: productId to goods id, outTradeNo to order number and
        // extData to custom param, and price is passed to setAmount as the given double.
        PayParams params = new PayParams();
        params.setGoodsId(productId);
        params.setAmount(price);
        params.setOrderNo(outTradeNo);
        params.setCount(count);
        params.setItemName(productName);
        params.setChargePointName(chargePointName);
        params.setCustomParam(extData);
        params.setCallbackUrl(callBackUrl);

        // The Activity comes in with each call and is not stored, unlike in LoginImpl.
        GameSDK.getInstance().pay(context, params, new PayCallBack() {
            @Override
            public void onSuccess(String msg) {
                sdkListener.onSuccess(msg);
            }

            @Override
            public void onFail(String msg) {
                sdkListener.onFail(msg);
            }

            @Override
            public void onCancel(String msg) {
                sdkListener.onCancel(msg);
            }
        });
    }


}
