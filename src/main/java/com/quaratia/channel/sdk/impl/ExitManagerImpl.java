/*
 * Passes the game's exit request to the vivo union SDK's exit screen. Only the confirm from that
 * screen is passed on, as onChannelExit on the game's callback.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Activity;

import com.quaratia.gamesdk.model.exit.ExitCallback;
import com.quaratia.gamesdk.model.exit.ExitManager;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * The vivo channel's own exit; its confirm quits the game.
 */
public class ExitManagerImpl implements ExitManager {

	@Override
	public void exit(Activity activity, final ExitCallback exitCallback) {
		VivoUnionSDK.exit(activity, new VivoExitCallback() {
			@Override
			public void onExitConfirm() {
				exitCallback.onChannelExit();
			}
		});
	}
}
