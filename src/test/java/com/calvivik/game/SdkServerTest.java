/*
 * Runs login and pay in channel mode against a local SdkServer at the configured serverUrl, then
 * again with no server. It checks the JSON replies Unity gets and the pay details logged for the
 * channel. The last test calls the exchange step directly to see a refusal reach onFail as the
 * server's message. Each server is stopped in finally so that a failed step never leaves it
 * running.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaratia.gamesdk.commons.ConfigSDK;
import com.quaratia.gamesdk.model.user.DefaultExchangeChannelManagerImpl;
import com.quaratia.gamesdk.model.user.ExchangeChannelCallback;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.sdkserver.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel mode (the settings' channelsMode): login and pay go through the SDK server.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkServerTest {

    /**
     * This is the same serverUrl the SDK reads, so the local server listens where the SDK sends
     * its requests.
     */
    private final String serverUrl = ConfigSDK.instance(RuntimeEnvironment.getApplication()).get("serverUrl");

    /**
     * Pay is called only after reply 0 from login has arrived, and then reply 1 is awaited. Each
     * wait ends after 5 s, so the test without a server still moves on.
     */
    private static MainActivity loginAndPay() throws Exception {
        MainActivity activity = UnityHost.start();
        UnityHost.call(activity, "setUserCallback", "GameManager", "OnSdk");
        UnityHost.call(activity, "login", "p");
        UnityHost.awaitReply(0);
        UnityHost.call(activity, "pay", "GameManager", "OnPay", "gold_60", 6.0, "game-1", "钻石", 60, "钻石", "x", "");
        UnityHost.awaitReply(1);
        return activity;
    }

    @Test
    public void loginAndPayGoThroughTheServer() throws Exception {
        SdkServer server = SdkServer.start(serverUrl);
        try {
            loginAndPay();
        } finally {
            server.stop();
        }
        JSONObject login = new JSONObject(UnityHost.replies().get(0));
        assertEquals(112501, login.getInt("resultCode"));
        // A successful login carries a non-empty uid handed out by the server.
        assertFalse(login.getJSONObject("data").getString("uid").isEmpty());
        // After the server creates the order, pay still replies with code 112500 and detail
        // unpaid, the same code the failure replies use.
        assertEquals("{\"resultCode\":112500,\"data\":{\"detail\":\"unpaid\"}}", UnityHost.replies().get(1));
        // The order number given to the channel starts with SDK instead of the game's own game-1,
        // and the notify address is serverUrl followed by order/notify.
        assertTrue(UnityHost.awaitLog("pay VivoPayInfo{orderNo=SDK"));
        assertTrue(UnityHost.awaitLog("notifyUrl=" + serverUrl + "order/notify"));
    }

    @Test
    public void serverDownFailsLoginAndPay() throws Exception {
        loginAndPay();

        // With no server, login fails with the network message and echoes customParams p. Pay
        // fails with the order-creation message and carries no customParams.
        assertEquals("{\"resultCode\":112500,\"data\":{\"detail\":\"网络异常\",\"customParams\":\"p\"}}",
                UnityHost.replies().get(0));
        assertEquals("{\"resultCode\":112500,\"data\":{\"detail\":\"ecology sdk创建订单失败\"}}",
                UnityHost.replies().get(1));
    }

    @Test
    public void refusalReachesTheCallerAsItsMessage() throws Exception {
        MainActivity activity = UnityHost.start();
        User user = new User();
        user.setChannelUserId("c1");
        List<String> failures = new ArrayList<>();
        SdkServer server = SdkServer.start(serverUrl);
        try {
            // The user has a channel user id but no token, and the running server refuses the
            // exchange.
            new DefaultExchangeChannelManagerImpl().exchange(activity, user, new ExchangeChannelCallback() {
                @Override
                public void onSuccess(User exchanged, Object object) {
                    failures.add("exchanged");
                }

                @Override
                public void onFail(String msg, Object object) {
                    failures.add(msg);
                }
            }, null);
            // Waits until either callback has run; onSuccess would record the word exchanged
            // instead of a message.
            UnityHost.await(() -> !failures.isEmpty());
        } finally {
            server.stop();
        }
        assertEquals("[token is missing]", failures.toString());
    }
}
