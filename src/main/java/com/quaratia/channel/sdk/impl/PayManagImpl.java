package com.quaratia.channel.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayManager;
import com.quaratia.gamesdk.model.pay.PayParams;

/**
 * 支付接口实现类
 */
public class PayManagImpl implements PayManager {
	// 单例模式
	private static PayManagImpl instance;

	/**
	 * Lazily built singleton. The inner null check under the class lock keeps racing threads from
	 * creating two instances.
	 */
	public static PayManagImpl getInstance() {
		if (instance == null) {
			synchronized (PayManagImpl.class) {
				if (instance == null) {
					instance = new PayManagImpl();
				}
			}
		}
		return instance;
	}

	@Override
	public void pay(Activity context, PayParams payParam, final PayCallBack backInfo) {
		// Preferences are named after the package. ChannelUserId reads as an empty string when it
		// was never stored.
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);//私有数据
		String ChannelUserId = sharedPreferences.getString("ChannelUserId","");
	}
}
