/*
 * Result of creating an order: either the server's order id and callback URL, or a bare failure.
 */
package com.quaratia.gamesdk.model.pay.order;

public interface OrderCallback {

    void onSuccess(String orderId, String callbackUrl);

    void onFail();
}
