/*
 * Checks that Unity's init on the process's first MainActivity replies init success to the object
 * and method it was given.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unity's init, on the first MainActivity of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityInitTest {

    @Test
    public void initRepliesToTheObjectAndMethodGiven() throws Exception {
        MainActivity activity = UnityHost.start();

        UnityHost.call(activity, "init", "GameManager", "OnInit");

        // The reply can be read right away because call runs queued main-thread work after
        // invoking init.
        assertEquals("{\"resultCode\":10001,\"data\":{\"detail\":\"init success\"}}", UnityHost.replies().get(0));
        assertTrue(UnityHost.awaitLog("GameManager============sendMsg2Unity=============OnInit"));
    }
}
