/*
 * Contract for running one payment for an activity and reporting the result to PayCallBack.
 */
package com.quaratia.gamesdk.model.pay;

import android.app.Activity;

public interface PayManager {

    void pay(Activity activity, PayParams payParams, PayCallBack payCallBack);
}
