package com.quaratia.gamesdk.model.pay.order;

import android.app.Activity;

/**
 * Has the SDK server create an order.
 */
public interface OrderManager {

    void createOrder(Activity activity, Order order, OrderCallback callback);
}
