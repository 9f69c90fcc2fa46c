/*
 * Drives the game activity as the Unity side would: UnityHost calls its bridge methods by name and
 * collects the JSON replies, read in order from 0, while the vivo stub SDK answers for the
 * channel. Each test starts a new activity with its reply target set. The pay test changes the
 * stub's static pay result and puts its default back afterwards.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The vivo channel, outside channel mode: login, logout, pay and exit answer from the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        // Set before start so the setting is in place when the activity comes up.
        UnityHost.setMetaData("channelsMode", "false");
        activity = UnityHost.start();
        UnityHost.call(activity, "setUserCallback", "GameManager", "OnSdk");
    }

    @Test
    public void loginReportsTheChannelAccount() throws Exception {
        UnityHost.call(activity, "login", "p");

        JSONObject login = new JSONObject(UnityHost.awaitReply(0));
        assertEquals(112501, login.getInt("resultCode"));
        JSONObject user = login.getJSONObject("data");
        // MyApplication started the channel with the settings' VIVO_APP_ID
        assertEquals("player_105512345", user.getString("userName"));
        // The stub builds the uid as "vivo" plus the hex hash of its app id and the token as a
        // random UUID, so only their shape is checked.
        assertTrue(user.getString("channelUid").startsWith("vivo"));
        assertTrue(user.getString("token").length() > 0);
        assertEquals("vivo", user.getString("channelCode"));
        assertEquals("vivo", user.getString("channelLabel"));
        assertEquals("p", user.getString("customParams"));
        assertEquals("账号登陆成功回调..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoginReachesUnityAsFailure() throws Exception {
        // A null app id makes the stub's login call onLoginFailed.
        VivoUnionSDK.initSdk(RuntimeEnvironment.getApplication(), null, false);

        UnityHost.call(activity, "login", "p");

        assertEquals(112500, new JSONObject(UnityHost.awaitReply(0)).getInt("resultCode"));
    }

    @Test
    public void logoutReportsLogout() throws Exception {
        UnityHost.call(activity, "logout", "p");

        assertEquals("{\"resultCode\":10003,\"data\":{\"detail\":\"logout\",\"customParams\":\"p\"}}",
                UnityHost.awaitReply(0));
    }

    @Test
    public void payAnswersAsTheChannelDoes() throws Exception {
        // Login sets the stub's logged-in flag, which pay needs to report anything but "not logged
        // in"; its reply also gives the channel uid sought in the log.
        UnityHost.call(activity, "login", "p");
        String channelUid = new JSONObject(UnityHost.awaitReply(0)).getJSONObject("data").getString("channelUid");
        // Pay results start as FAIL, so the three calls end unpaid, paid and cancelled; the
        // finally block restores FAIL so later tests start from the default again.
        try {
            pay();
            VivoUnionSDK.setPayResult(VivoPayCallback.SUCCESS);
            pay();
            VivoUnionSDK.setPayResult(VivoPayCallback.CANCEL);
            pay();
        } finally {
            VivoUnionSDK.setPayResult(VivoPayCallback.FAIL);
        }
        // Reply 0 is the login, so the payments are replies 1 to 3.
        assertEquals("{\"resultCode\":112500,\"data\":{\"detail\":\"unpaid\"}}", UnityHost.replies().get(1));
        assertEquals("{\"resultCode\":112501,\"data\":{\"detail\":\"paid\"}}", UnityHost.replies().get(2));
        assertEquals("{\"resultCode\":112500,\"data\":{\"detail\":\"cancelled\"}}", UnityHost.replies().get(3));
        // The stub logs each VivoPayInfo, whose text ends with "openId=...}", so this shows the
        // login's channel uid became the payment's openId.
        assertTrue(UnityHost.awaitLog("openId=" + channelUid + "}"));
    }

    private void pay() throws Exception {
        UnityHost.call(activity, "pay", "GameManager", "OnPay", "gold_60", 6.0, "o1", "钻石", 60, "钻石", "x", "");
    }

    @Test
    public void exitQuitsThroughTheChannel() throws Exception {
        UnityHost.call(activity, "exit");

        // The stub confirms exit at once, so no player step comes before the reply.
        assertEquals("{\"resultCode\":10005,\"data\":{\"detail\":\"onChannelExit\"}}", UnityHost.awaitReply(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyRunsTheChannelExit() throws Exception {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        assertTrue(UnityHost.await(activity::isFinishing));
        assertTrue(UnityHost.awaitLog("lifecycle applicationDestroy MainActivity"));
    }
}
