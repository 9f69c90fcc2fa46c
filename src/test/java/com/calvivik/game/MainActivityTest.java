/*
 * Checks what the first MainActivity start sets up: the UnityPlayer inside unity_view, the hidden
 * ad layout, and the app key, secret and channel read from settings. Init counts as a success even
 * though device registration fails with no server running. A second GameSDK.init call in the same
 * process then gets no answer through either callback.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetec.game.R;
import com.calvivik.game.impl.ActivityImpl;
import com.quaratia.channel.sdk.impl.GameSDK;
import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The first MainActivity of the process: the SDK answers init only once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsUnityViewAndInitialisesSdkOnce() throws Exception {
        // no SDK server runs here: registration fails, init still succeeds
        MainActivity activity = UnityHost.start();

        LinearLayout unityView = activity.findViewById(R.id.unity_view);
        assertTrue(unityView.getChildAt(0) instanceof UnityPlayer);
        assertEquals(View.GONE, activity.findViewById(R.id.rl).getVisibility());
        assertTrue(activity.isInited);
        assertEquals(ActivityImpl.SUCCESS, activity.INIT_RESULT);
        assertEquals("demo-app-key", Constants.APPKEY);
        assertEquals("demo-app-secret", Constants.APP_SECRET);
        assertEquals("vivo", Constants.CHANNEL_ID);
        assertEquals("vivo", Constants.CHANNEL_LABEL);
        assertNotNull(Constants.DEVICE_ID);
        // The registration failure is only logged, and awaitLog keeps running the UI thread until
        // that line shows up.
        assertTrue(UnityHost.awaitLog("注册设备失败"));

        AtomicInteger answers = new AtomicInteger();
        GameSDK.getInstance().init(activity, new InitCallback() {
            @Override
            public void onInitSuccess() {
                answers.incrementAndGet();
            }

            @Override
            public void onInitFailure(String log) {
                answers.incrementAndGet();
            }
        });
        // Queued main-thread work runs first, so any late answer would land before the count is
        // read; zero means neither callback ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers.get());
    }
}
