package com.calvivik.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the Unity game's side for the tests and the start: starts MainActivity, calls its methods
 * by name as Unity's AndroidJavaObject.Call does, and reads what reached Unity.
 */
public final class UnityHost {

    private static final String REPLY = "===========callback==============";

    private UnityHost() {
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Calls the method with this name and number of arguments, private and inherited ones too.
     */
    public static Object call(Object target, String name, Object... args) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    Object result = method.invoke(target, args);
                    shadowOf(Looper.getMainLooper()).idle();
                    return result;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Every JSON reply sent to Unity so far, in order.
     */
    public static List<String> replies() {
        List<String> replies = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("opposdk")) {
            if (item.msg.startsWith(REPLY)) {
                replies.add(item.msg.substring(REPLY.length()));
            }
        }
        return replies;
    }

    /**
     * Waits, running the UI thread's work, until reply number index (from 0) reached Unity.
     */
    public static String awaitReply(int index) throws InterruptedException {
        return await(() -> replies().size() > index) ? replies().get(index) : null;
    }

    /**
     * Waits, running the UI thread's work, until the SDK has logged a line containing text.
     */
    public static boolean awaitLog(String text) throws InterruptedException {
        return await(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Waits, running the UI thread's work, until condition holds; false after 5 s.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Sets an application meta-data entry, as the game's manifest would.
     */
    public static void setMetaData(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }
}
