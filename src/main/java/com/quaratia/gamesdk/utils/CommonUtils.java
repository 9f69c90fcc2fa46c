/*
 * Holds SDK-wide state in static fields and resolves configuration strings for it. Most lookups
 * try the application's manifest meta-data first and fall back to ConfigSDK. getConfigData
 * reverses that order and prefers ConfigSDK. init copies the resolved values into Constants
 * fields. appContext must be set, by init or setContext, before saveUser or getUser, because both
 * pass it to Sharedpreference. The class also keeps the last saved users, and it builds a
 * RecordManager by class name, falling back to the default implementation.
 */
package com.quaratia.gamesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quaratia.gamesdk.commons.ConfigSDK;
import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.commons.Sharedpreference;
import com.quaratia.gamesdk.model.record.DefaultRecordManagerImpl;
import com.quaratia.gamesdk.model.record.RecordManager;
import com.quaratia.gamesdk.model.user.User;

public class CommonUtils {
	
	/**
	 * Context used for every Sharedpreference read and write in this class; it stays null until
	 * init or setContext runs.
	 */
	public static Context appContext = null;
	
	//屏幕是否为横屏,默认横屏
	public static boolean isLandscape = true;
	/**
	 * Set by saveUser when the user has a non-empty user id; mLoginUser is set instead when the id
	 * is empty.
	 */
	private static User mAuthUser;
	private static User mLoginUser;
	private static RecordManager recordManager;
	//自定义参数
    private static Object mCustomParams;
    
    
    public static String getChannel(Context context) {
		return CommonUtils.getManifestMeta(context, "channelCode");
	}

	public static boolean getChannelMode(Context context) {
		String str = CommonUtils.getManifestMeta(context, "channelsMode");
		// Only the exact string "true" gives true, so a null or missing value gives false.
		if (TextUtils.equals(str, "true")) {
			return true;
		}
		return  false;
	}

	public static  String getMediaChannel(Context context) {
		return CommonUtils.getManifestMeta(context, "mediaChannelCode");
	}
	
	public static String getAppKey(Context context) {
		return CommonUtils.getConfigData(context, "accesskeyID");
	}
	
	public static String getAppSecret(Context context) {
		return CommonUtils.getConfigData(context, "accessKeySecret");
	}
	
	public static String getChannelLabel(Context context) {
		String result = CommonUtils.getManifestMeta(context, "channelLabel");
		// The default applies only when neither the manifest nor ConfigSDK has the key.
		if (result == null) {
			result = "fair";
		}
		return result;
	}

	public static  String getChannelVersion(Context context) {
		String result = CommonUtils.getManifestMeta(context, "channelVersion");
		if (result == null) {
			result = "1.0";
		}
		return result;
	}
	

	/**
	 * 搜索application 节点meta数据信息
	 * 
	 * @param context
	 * @param key
	 *            键
	 */
	public static String getManifestMeta(Context context, String key) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo info = packageManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = null;
			// metaData is null when the application declares no meta-data entries at all.
			if(info.metaData != null) {
				value = info.metaData.get(key);
			}
			// A missing key falls back to ConfigSDK, so the result can still be null if ConfigSDK
			// has no value either.
			if (value == null) {
				return getConfig(context, key);
			}
			// Meta-data values can be non-strings, so toString is applied. For example, a boolean
			// true for channelsMode becomes "true", which getChannelMode then compares.
			LogUtils.d("meta key = " + key + " value : " + value.toString());
			return value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e("NameNotFoundException : not found meta key = " + key);
			return getConfig(context, key);
		}
	}

	
	public static String getConfigData(Context context, String key) {
		try {
			// A non-empty ConfigSDK value wins here. Otherwise the manifest is tried, and if it
			// lacks the key too, the empty or null ConfigSDK value is returned.
			if(TextUtils.isEmpty(getConfig(context, key))) {
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo info = packageManager.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				Object value= null;
				if(info.metaData != null) {
					value = info.metaData.get(key);
				}
				if (value == null) {
					return getConfig(context, key);
				}
				LogUtils.d("meta key = " + key + " value : " + value.toString());
				return value.toString();
			}
			return getConfig(context, key);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e("NameNotFoundException : not found meta key = " + key);
			return getConfig(context, key);
		}
	}
	
	public static String getConfig(Context context, String key) {
		LogUtils.d("key : " + key + " value : " + ConfigSDK.instance(context).get(key));
		return ConfigSDK.instance(context).get(key);
	}
	
	
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
	
	public static void setCustomParams(Object customParams) {
		mCustomParams = customParams;
	}
	
	public static Object getCustomParams() {
		return mCustomParams;
	}

	public static String getAppVersionName(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Falls back to "1.0" when the package info could not be read.
		return pi != null ? pi.versionName : "1.0";
	}

	public static  String getGameVersion(Context context) {
		String result = CommonUtils.getManifestMeta(context, "gameVersion");
		if (result == null) {
			result = "1.0";
		}
		return result;
	}

	public static void setContext(Context context) {
		appContext = context;
	}

	public static Context getAppContext() {
		return appContext;
	}
	
	/**
	  * 缓存用户信息，修改登录标记
	  */
	public static void saveUser(User user,String flag) {
		// An empty user id stores the user as the login user; any other id stores it as the auth
		// user.
		if(TextUtils.isEmpty(user.getUserId())){
			mLoginUser = user;
		}else{
			mAuthUser = user;
		}
		Sharedpreference share = Sharedpreference.getInstance();
		// An empty flag persists token, uid and oid, and flag "1" clears the stored values. Any
		// other flag changes only the in-memory user fields above.
		if(user!=null && flag.equals("")){
			share.putString(appContext, "token", user.getToken());
			share.putString(appContext, "uid", user.getUserId());
			share.putString(appContext, "oid", user.getChannelUserId());
		}else if(flag.equals("1")){
			share.clean(appContext);
		}
	}
	
	/**
	  * 获取本地缓存的用户信息
	  */
	public static User getUser() {
		Sharedpreference share = Sharedpreference.getInstance();
		// A new User is built on each call. Stored fields default to "" when nothing is saved, and
		// the channel codes and app key come from Constants, which init fills.
		final User user = new User();
		user.setChannelCode(Constants.CHANNEL_ID);
		user.setMediaChannelCode(Constants.MEDIA_CHANNEL_CODE);
		user.setToken(share.getString(appContext, "token", ""));
		user.setUserId(share.getString(appContext, "uid", ""));
		user.setChannelUserId(share.getString(appContext, "oid", ""));
		user.setAppKey(Constants.APPKEY);
		return user;
	}

	public static void init(Context context) {
		// appContext is set first so that later code using Sharedpreference has a context.
		appContext = context;
		Constants.APP_SECRET = getAppSecret(context);
		Constants.APPKEY = getAppKey(context);
		Constants.CHANNEL_ID = getChannel(context);
		Constants.MEDIA_CHANNEL_CODE = getMediaChannel(context);
		Constants.APP_VERSION = getAppVersionName(context);
		Constants.GAME_VERSION = getGameVersion(context);
		Constants.CHANNEL_VERSION = getChannelVersion(context);
		Constants.CHANNEL_LABEL = getChannelLabel(context);
	}
	public static User getmAuthUser() {
		return mAuthUser;
	}
	public static User getloginUser(User user) {
		return mLoginUser;
	}


	/**
	 * Loads the class by name and creates it through its no-argument constructor. If loading or
	 * construction fails, it logs a warning and uses DefaultRecordManagerImpl. The result is also
	 * kept for getRecordManager.
	 */
	public static RecordManager creatRecordManager(String className) {
		RecordManager record = null;
		try {
			Class<?> cls = Class.forName(className);
			record = (RecordManager) cls.newInstance();
		} catch (ClassNotFoundException e) {
			LogUtils.w("no join record" + e.getMessage());
		} catch (InstantiationException e) {
			LogUtils.w("no join record" + e.getMessage());
		} catch (IllegalAccessException e) {
			LogUtils.w("no join record" + e.getMessage());
		}

		if (record == null) {
			record = new DefaultRecordManagerImpl();
		}

		recordManager = record;
		return record;
	}

	/**
	 * Returns null until creatRecordManager has been called.
	 */
	public static RecordManager getRecordManager() {
		return recordManager;
	}
}
