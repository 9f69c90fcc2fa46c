/*
 * Channel facade that hands the vivo implementations of the activity stub and the user, pay, exit
 * and ext-data managers, plus a record manager created by class name, to CommonGameSDK.
 * getInstance lazily builds one shared instance with double-checked locking, and init defers to
 * the superclass.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Activity;
import android.content.Context;

import com.quaratia.gamesdk.CommonGameSDK;
import com.quaratia.gamesdk.model.exit.ExitManager;
import com.quaratia.gamesdk.model.extData.ExtDataManager;
import com.quaratia.gamesdk.model.pay.PayManager;
import com.quaratia.gamesdk.model.record.RecordManager;
import com.quaratia.gamesdk.model.stub.ActivityStub;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.quaratia.gamesdk.model.user.UserManager;
import com.quaratia.gamesdk.utils.CommonUtils;

/**
 * 游戏SDK外观类
 */
public class GameSDK extends CommonGameSDK {

	private static GameSDK instance;

	public static GameSDK getInstance() {
		if (instance == null) {
			// The record manager is created on every entry into this block, before the inner
			// check, so a thread that finds instance already set still builds one and then
			// discards it.
			synchronized (GameSDK.class) {
				// 创建自定义日志管理器
				RecordManager recordMgr =CommonUtils
						.creatRecordManager("com.quaratia.channel.sdk.record.RecordManagerImpl");
				if (instance == null) {
					// User and pay managers are shared singletons, while the exit and ext-data
					// managers are new objects owned by this instance.
					instance = new GameSDK(new ActivityStubImpl(),
							UserManagerImpl.getInstance(),
							PayManagImpl.getInstance(),
							new ExitManagerImpl(),
							new ExtDataManagerImpl(), recordMgr);
				}
			}
		}
		return instance;
	}

	/**
	 * 构造函数
	 */
	protected GameSDK(ActivityStub activityMgr, UserManager userMgr,
			PayManager payMgr, ExitManager exitMgr,
			ExtDataManager extDataManager, RecordManager recordMgr) {
		super(activityMgr, userMgr, payMgr, exitMgr, extDataManager, recordMgr,
				null);
	}

	@Override
	public void init(Activity activity, InitCallback callback) {
		super.init(activity, callback);		
	}

	
	/**
	 * 获取其他参数信息
	 * 
	 * @param context
	 * @param extParams
	 *            扩展参数
	 */
	public static String getOtherValue(Context context, String extParams) {
		// Returns null for any context and extParams.
		return null;
	}

}
