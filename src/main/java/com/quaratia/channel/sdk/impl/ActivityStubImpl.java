/*
 * Channel activity stub that passes every lifecycle callback and onActivityResult unchanged to
 * StatActivityStub and adds no behaviour of its own. GameSDK.getInstance creates one of these and
 * hands it to CommonGameSDK as the activity stub, so channel-specific lifecycle handling belongs
 * in these overrides.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Activity;
import android.content.Intent;

import com.quaratia.gamesdk.model.stub.StatActivityStub;

public class ActivityStubImpl extends StatActivityStub {

	public ActivityStubImpl() {
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);
		
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);

	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
	}
}
