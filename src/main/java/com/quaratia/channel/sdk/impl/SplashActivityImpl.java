/*
 * Abstract full-screen splash activity that plays a sequence of images and then hands control to
 * the subclass through onSplashStop. onCreate lists the asset files in the splash directory,
 * splits them by name into landscape and portrait sets, and picks the set that matches the current
 * orientation. loadImag queues that set, then numbered drawable resources, into mSplashSequence,
 * and onResume plays the sequence. Subclasses supply the background colour and decide what follows
 * the splash.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.calvivik.game.splash.DTAssetSplash;
import com.calvivik.game.splash.DTResSplash;
import com.calvivik.game.splash.DTSplashListener;
import com.calvivik.game.splash.DTSplashSequence;
import com.quaratia.gamesdk.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SplashActivityImpl extends Activity {
  /**
   * Asset directory listed in onCreate; each queued asset path is this directory, a slash and the
   * file name.
   */
  private static final String SPLASH_IMAGE_PATH = "dtsdk/dt_splash_image";
  private static final String SPLASH_IMAGE_PREFIX_LAND = "splash_horizontal";
  private static final String SPLASH_IMAGE_PREFIX_PORT = "splash_vertical";
  protected RelativeLayout mLayout;
  protected ImageView mImageView;
  protected DTSplashSequence mSplashSequence = new DTSplashSequence();

  public abstract int getBackgroundColor();

  public abstract void onSplashStop();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    mLayout = new RelativeLayout(this);
    mLayout.setVisibility(View.INVISIBLE);

    mLayout.setBackgroundColor(getBackgroundColor());
    RelativeLayout.LayoutParams p =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    mImageView = new ImageView(this);
    // FIT_XY stretches each image to fill the screen without keeping its aspect ratio.
    mImageView.setScaleType(ScaleType.FIT_XY);
    RelativeLayout.LayoutParams imageLayoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mLayout.addView(mImageView, imageLayoutParams);

    String[] files = null;
    List<String> land = new ArrayList<>();
    List<String> port = new ArrayList<>();
    try {
      files = getAssets().list(SPLASH_IMAGE_PATH);
      for (String f : files) {
        // A name containing both markers goes only into land, because the horizontal check runs
        // first; names with neither marker are ignored.
        if (f.contains(SPLASH_IMAGE_PREFIX_LAND)) {
          land.add(f);
        } else if (f.contains(SPLASH_IMAGE_PREFIX_PORT)) {
          port.add(f);
        }
      }
    } catch (IOException e) {
      LogUtils.e("load splash image err", e);
      // If the directory cannot be listed, the splash is skipped and the subclass continues at
      // once.
      onSplashStop();
      return;
    }
    LogUtils.d("assets splash image path size " + files.length);

    // The sorted files array is used only for logging and its length; the played order comes from
    // the sorts below.
    Arrays.sort(files);
    for (String file : files) {
      LogUtils.d("assets splash " + file);
    }
    Object[] landArr = land.toArray();
    Object[] portArr = port.toArray();
    String imagePrefix = "dt_splash_image_";
    // The sort is lexicographic, so splash_horizontal_1 plays before splash_horizontal_2, but
    // splash_horizontal_10 also plays before splash_horizontal_2.
    Arrays.sort(landArr);
    Arrays.sort(portArr);
    int n = files.length;
    if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
      loadImag(landArr, n, imagePrefix, p);
    } else {
      loadImag(portArr, n, imagePrefix, p);
    }
  }

  public  void loadImag(Object[] arr, int n, String imagePrefix, RelativeLayout.LayoutParams p){
    int count = 0;
    // An empty or null set ends the splash at once, so the drawable resources are never looked up
    // in that case.
    if (null == arr || (0 == arr.length)) {
      onSplashStop();
      return;
    }
    // count ends equal to arr.length, so with three asset images the drawable lookup starts at
    // dt_splash_image_3 and continues with 4, 5 and so on.
    for (; count < arr.length; count++) {
      mSplashSequence.add(new DTAssetSplash(mLayout, mImageView, SPLASH_IMAGE_PATH + "/" + arr[count]));
    }

    // drawable resources continue the numbering after the asset images
    for (; ; ) {
      int resId = getResources().getIdentifier(imagePrefix + count, "drawable", getPackageName());
      // getIdentifier returns 0 when no drawable has that name, which ends the loop, so a gap in
      // the numbering stops the lookup at that point.
      if (0 != resId) {
        mSplashSequence.add(new DTResSplash(mLayout, mImageView, resId));
      } else
        break;
      ++count;
    }
    // The content view is set only after the sequence is built; on the early-stop paths above, no
    // content view is set.
    setContentView(mLayout, p);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Playback starts on each onResume, after onCreate has queued the entries, and the listener's
    // onFinish hands control to the subclass.
    mSplashSequence.show(this, new DTSplashListener() {
      @Override
      public void onFinish() {
        onSplashStop();
        LogUtils.d("onSplashStop");
      }
    });
    LogUtils.d("onResume");
  }
}
