/*
 * Tests MainActivity's Unity-facing calls other than ads: the guards on login, where replies go,
 * the UI-thread callback, the plain value getters, and how activity lifecycle is passed to the
 * SDK. Results are read from the gamesdk log tag. Before each test, the static callback target in
 * ActivityImpl is cleared so that no earlier setUserCallback carries over.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvivik.game.impl.ActivityImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    @Before
    public void noCallbackTarget() {
        ActivityImpl.mUserGameObject = null;
        ActivityImpl.mUserCallback = null;
    }

    @Test
    public void loginMistakesOnlyToast() throws Exception {
        MainActivity activity = UnityHost.start();

        UnityHost.call(activity, "login", "p");
        // With no callback target, login only shows a toast.
        assertEquals("Call setUserCallback please", ShadowToast.getTextOfLatestToast());

        UnityHost.call(activity, "setUserCallback", "GameManager", "OnUser");
        // The cast passes a single null argument rather than a null array, so the one-parameter
        // login is matched. A null customParams is refused by a toast, and neither case sends a
        // reply.
        UnityHost.call(activity, "login", (Object) null);
        assertEquals("customParams cannot be null.", ShadowToast.getTextOfLatestToast());
        assertTrue(UnityHost.replies().isEmpty());
    }

    @Test
    public void setUserCallbackTargetsLoginReplies() throws Exception {
        MainActivity activity = UnityHost.start();

        UnityHost.call(activity, "setUserCallback", "GameManager", "OnUser");
        UnityHost.call(activity, "login", "p");

        UnityHost.awaitReply(0);
        // The log line pairs the object and method named in setUserCallback.
        assertTrue(UnityHost.awaitLog("GameManager============sendMsg2Unity=============OnUser"));
    }

    @Test
    public void runOnAndroidUIThreadCallsUnityBack() throws Exception {
        MainActivity activity = UnityHost.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            UnityHost.call(activity, "runOnAndroidUIThread", "GameManager", "OnPing");
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString("UTF-8").contains("GameManager.OnPing(I am a callback)"));
    }

    @Test
    public void otherValueAndPluginVersion() throws Exception {
        MainActivity activity = UnityHost.start();

        // An unknown key gives null, and the plugin version is the fixed string 1.0.
        assertNull(UnityHost.call(activity, "getOtherValue", "key"));
        assertEquals("1.0", UnityHost.call(activity, "getPluginVersion"));
    }

    @Test
    public void lifecycleReachesTheSdkActivityStub() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Pause, stop, restart, start and resume in turn make every event checked below happen at
        // least once.
        controller.pause().stop().restart().start().resume();

        for (String event : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart"}) {
            assertTrue(event, logged("lifecycle " + event + " MainActivity"));
        }
    }

    @Test
    public void releaseResourceStopsAndDestroysInTheSdk() throws Exception {
        MainActivity activity = UnityHost.start();
        // Clearing the log makes the checks see only lines written by releaseResource, not those
        // from setup.
        ShadowLog.clear();

        UnityHost.call(activity, "releaseResource");

        assertTrue(logged("lifecycle onStop MainActivity"));
        assertTrue(logged("lifecycle onDestroy MainActivity"));
        assertTrue(logged("lifecycle applicationDestroy MainActivity"));
    }

    /**
     * Needs an exact match under tag gamesdk and does not wait, unlike awaitLog, which matches any
     * part of a line.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gamesdk")) {
            if (item.msg.equals(text)) {
                return true;
            }
        }
        return false;
    }
}
