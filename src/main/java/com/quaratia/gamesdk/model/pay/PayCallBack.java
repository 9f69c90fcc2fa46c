/*
 * Result of one payment, with a message for each outcome: success, failure or cancel.
 */
package com.quaratia.gamesdk.model.pay;

public interface PayCallBack {

    void onSuccess(String msg);

    void onFail(String msg);

    void onCancel(String msg);
}
