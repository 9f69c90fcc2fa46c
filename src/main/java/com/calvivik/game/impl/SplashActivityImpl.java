/*
 * Abstract fullscreen splash screen. onCreate lists the images in an asset folder, keeps those
 * marked for the current orientation, sorts them, and queues them in a DTSplashSequence followed
 * by any numbered drawables. onResume shows the sequence and calls onSplashStop when it finishes.
 * If listing fails, or no image matches the orientation, onSplashStop is called from onCreate and
 * no content view is set.
 */
package com.calvivik.game.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.calvivik.game.splash.DTAssetSplash;
import com.calvivik.game.splash.DTResSplash;
import com.calvivik.game.splash.DTSplashListener;
import com.calvivik.game.splash.DTSplashSequence;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SplashActivityImpl extends Activity {
    /**
     * This asset folder is listed, and loadImag joins each entry name back onto it with "/".
     */
    private static final String SPLASH_IMAGE_PATH = "dtsdk/dt_splash_image";
    private static final String SPLASH_IMAGE_PREFIX_LAND = "splash_horizontal";
    private static final String SPLASH_IMAGE_PREFIX_PORT = "splash_vertical";

    protected ImageView mImageView;
    protected RelativeLayout mLayout;
    protected DTSplashSequence mSplashSequence;

    public SplashActivityImpl() {
        // The sequence is built in the constructor, so it exists before onCreate fills it and
        // onResume shows it.
        mSplashSequence = new DTSplashSequence();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, which happens later in loadImag.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLayout = new RelativeLayout(this);
        mLayout.setVisibility(View.INVISIBLE);
        mLayout.setBackgroundColor(getBackgroundColor());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mImageView = new ImageView(this);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLayout.addView(mImageView, imageParams);
        List<String> splashLandPaths = new ArrayList();
        List<String> splashPortPaths = new ArrayList();

        String[] splashPaths;
        try {
            splashPaths = getAssets().list(SPLASH_IMAGE_PATH);
            for (String path : splashPaths) {
                // Matching uses contains, so the marker may sit anywhere in the name. Landscape is
                // tested first, so a name with both markers counts as landscape only, and a name
                // with neither is skipped.
                if (path.contains(SPLASH_IMAGE_PREFIX_LAND)) {
                    splashLandPaths.add(path);
                } else if (path.contains(SPLASH_IMAGE_PREFIX_PORT)) {
                    splashPortPaths.add(path);
                }
            }
        } catch (IOException e) {
            onSplashStop();
            return;
        }

        Arrays.sort(splashPaths);
        int index = 0;
        for (String path : splashPaths) {
            ++index;
        }

        Object[] splashLandPathArray = splashLandPaths.toArray();
        Object[] splashPortPathArray = splashPortPaths.toArray();
        // Strings sort lexicographically, so splash_horizontal_10 comes before
        // splash_horizontal_2.
        Arrays.sort(splashLandPathArray);
        Arrays.sort(splashPortPathArray);
        String imagePrefix = "dt_splash_image_";
        // Any orientation other than landscape, including undefined, uses the portrait list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            loadImag(splashLandPathArray, index, imagePrefix, params);
        } else {
            loadImag(splashPortPathArray, index, imagePrefix, params);
        }
    }

    protected void onResume() {
        super.onResume();
        // This runs on every resume, so show is called again each time the activity returns to the
        // foreground.
        mSplashSequence.show(this, new DTSplashListener() {
            @Override
            public void onFinish() {
                onSplashStop();
            }
        });
    }

    public void loadImag(Object[] splashPathArray, int id, String imagePrefix, LayoutParams params) {
        int index = 0;
        // An empty list calls onSplashStop once and returns, so no drawable is probed and no layout
        // is set.
        if (splashPathArray == null || splashPathArray.length == 0) {
            onSplashStop();
            return;
        }

        // Asset splashes first, then numbered drawables continuing the count until one is missing
        for (; index < splashPathArray.length; ++index) {
            mSplashSequence.add(new DTAssetSplash(mLayout, mImageView, SPLASH_IMAGE_PATH + "/" + splashPathArray[index]));
        }

        // Drawable numbering continues from the asset count, so with 3 assets the first probe is
        // dt_splash_image_3. getIdentifier returns 0 for a missing name, so the first gap ends the
        // search: if _3 and _5 exist but _4 does not, only _3 is added.
        int identifier = getResources().getIdentifier(imagePrefix + index, "drawable", getPackageName());
        while (identifier != 0) {
            mSplashSequence.add(new DTResSplash(mLayout, mImageView, identifier));
            ++index;
            identifier = getResources().getIdentifier(imagePrefix + index, "drawable", getPackageName());
        }
        // The content view is set only here, after the sequence is filled.
        setContentView(mLayout, params);
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}
