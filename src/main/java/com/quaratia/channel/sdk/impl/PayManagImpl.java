/*
 * Turns a generic PayParams into a vivo pay request and maps the vivo result code back onto
 * PayCallBack. The channel user id attached to the order is read from the package-named shared
 * preferences, where UserManagerImpl writes the openId on login.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayManager;
import com.quaratia.gamesdk.model.pay.PayParams;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * 支付接口实现类
 */
public class PayManagImpl implements PayManager {
	// 单例模式
	private static PayManagImpl instance;

	/**
	 * Lazily created singleton with double-checked locking; GameSDK takes this shared instance.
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
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);//私有数据
		// Empty when no login has been recorded on this device.
		String channelUserId = sharedPreferences.getString("ChannelUserId","");
		VivoPayInfo payInfo = new VivoPayInfo(payParam.getOrderNo(), payParam.getItemName(),
				payParam.getChargePointName(), payParam.getAmount(), payParam.getCount(),
				payParam.getCallbackUrl(), payParam.getCustomParam(), channelUserId);
		VivoUnionSDK.pay(context, payInfo, new VivoPayCallback() {
			@Override
			public void onPayResult(int code, String message) {
				// Only SUCCESS and CANCEL have their own branches; any other code is reported
				// through onFail with vivo's message.
				if (code == VivoPayCallback.SUCCESS) {
					backInfo.onSuccess(message);
				} else if (code == VivoPayCallback.CANCEL) {
					backInfo.onCancel(message);
				} else {
					backInfo.onFail(message);
				}
			}
		});
	}
}
