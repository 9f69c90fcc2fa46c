/*
 * Reads device and app identification from Android system services and Build fields. getIMEI and
 * getSN first try a telephony identifier, but only when READ_PHONE_STATE is granted. If that gives
 * nothing usable, they fall back to other sources. getIMEI always returns a non-empty string,
 * ending at "isFake" if every source is empty.
 */
package com.quaratia.gamesdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * 获取设备信息
 * 
 */
public class DeviceUtil {

    public static String getProduction() {
        // Board and manufacturer are joined with two spaces.
        return Build.BOARD + "  " + Build.MANUFACTURER;
    }

    public static String getWindowSize(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float screenWidth = dm.widthPixels;
            float screenHeight = dm.heightPixels;
            // Float concatenation gives text such as "1080.0*1920.0".
            String windowSize = screenWidth + "*" + screenHeight;
            return windowSize;
        }

    public static int getDeviceType(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // The mask keeps only the size bits. Large or extra-large screens give 2, and small,
        // normal or undefined give 1.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        if(screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE){
            return 2;
        }else{
            return 1;
        }
    }

	/**
	 * 获取设置IMEI号
	 */
	public static String getIMEI(Context context) {
		String m_szIMEI = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The permission is checked for this app's own package before reading the device id.
		if (context.getPackageManager().checkPermission(
				Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			m_szIMEI = tm.getDeviceId();
			LogUtils.d("getIMEI:" + m_szIMEI);
		}
		// That all-zero value is treated like a missing id, so the Wi-Fi MAC address is tried
		// next.
		if (TextUtils.isEmpty(m_szIMEI) || m_szIMEI.equals("0000000000000")) {
			m_szIMEI = getMacAddress(context);
		}
		if (TextUtils.isEmpty(m_szIMEI)) {
			m_szIMEI = getUniquePsuedoId();
		}

		LogUtils.d("getIMEI:" + m_szIMEI);
		// Final guard, so callers never get null or an empty string.
		if(m_szIMEI==null||"".equals(m_szIMEI)){
			m_szIMEI="isFake";
		}
		return m_szIMEI;
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		LogUtils.d("getAndroidId:" + androidId);
		return androidId;
	}

	/**
	 * 获取mac地址
	 */
	private static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
		LogUtils.d("getMacAddress" + m_szWLANMAC);
		return m_szWLANMAC;
	}

	public static String getUniquePsuedoId() {
		// "35" is followed by 13 digits, each the length of one Build field mod 10. For example, a
		// BOARD of length 7 contributes the digit 7. Devices with the same field lengths get the
		// same value.
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10) + (Build.ID.length() % 10)
				+ (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10)
				+ (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
				+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

		LogUtils.d("getUniquePsuedoId" + m_szDevIDShort);
		return m_szDevIDShort;
	}

	/**
	 * 获取设备序列号
	 */
	public static String getSN(Context context) {
		String m_szSN = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (context.getPackageManager().checkPermission(
				Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			m_szSN = tm.getSimSerialNumber(); // 获取卡序列号
		}
		// An empty or "Unknown" SIM serial falls back to ANDROID_ID, which can itself be null.
		if (TextUtils.isEmpty(m_szSN) || m_szSN.equals("Unknown")) {
			m_szSN = getAndroidId(context);
		}
		LogUtils.d("getSN:" + m_szSN);
		return m_szSN;
	}

	public static int getSysVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public static String getModelName() {
		return android.os.Build.MODEL;
	}

	public static String getSoftVersion(Context ctx) {
		PackageManager pm = ctx.getPackageManager(); // 获得PackageManager对象
		PackageInfo pi = null;

		try {
			pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi.versionName;
	}

}
