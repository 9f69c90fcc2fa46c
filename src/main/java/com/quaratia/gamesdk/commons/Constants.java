package com.quaratia.gamesdk.commons;

/**
 * Process-wide SDK values, filled by CommonUtils.init and the init managers.
 */
public class Constants {

    /**
     * Debug mode: turns on debug logs and the parameter checks of pay.
     */
    public static boolean IS_DEBUG = false;

    public static String DEVICE_ID;
    public static String APP_VERSION;
    public static String APP_SECRET;
    public static String APPKEY;
    public static String CHANNEL_ID;
    public static String MEDIA_CHANNEL_CODE;
    public static String GAME_VERSION;
    public static String CHANNEL_VERSION;
    public static String CHANNEL_LABEL;
}
