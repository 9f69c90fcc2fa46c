/*
 * Abstract fullscreen splash activity with the same flow as SplashActivityImpl. onCreate queues
 * the sorted asset images for the current orientation, plus consecutively numbered drawables, in a
 * DTSplashSequence. onResume plays that sequence and calls onSplashStop at its end. Subclasses
 * provide the background color and the stop action.
 */
package com.calvivik.game.splash;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DTSplashActivity extends Activity {

    private static final String SPLASH_IMAGE_PATH = "dtsdk/dt_splash_image";
    private static final String SPLASH_IMAGE_PREFIX_LAND = "splash_horizontal";
    private static final String SPLASH_IMAGE_PREFIX_PORT = "splash_vertical";

    protected ImageView mImageView;
    protected RelativeLayout mLayout;
    /**
     * The sequence is created with the object, so it is never null when onCreate or onResume use
     * it.
     */
    protected DTSplashSequence mSplashSequence = new DTSplashSequence();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content is added, and the content view
        // is only set at the end of loadImag.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLayout = new RelativeLayout(this);
        // The layout is added hidden, and nothing in this class makes it visible again.
        mLayout.setVisibility(View.INVISIBLE);
        mLayout.setBackgroundColor(getBackgroundColor());
        // FILL_PARENT is the older name for MATCH_PARENT and has the same value.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mImageView = new ImageView(this);
        mImageView.setScaleType(ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mLayout.addView(mImageView, imageParams);
        List<String> splashLandPaths = new ArrayList();
        List<String> splashPortPaths = new ArrayList();

        String[] splashPaths;
        try {
            splashPaths = getAssets().list(SPLASH_IMAGE_PATH);
            for (String path : splashPaths) {
                // A name counts as landscape if it contains splash_horizontal anywhere. That check
                // wins over splash_vertical, and other names are dropped.
                if (path.contains(SPLASH_IMAGE_PREFIX_LAND)) {
                    splashLandPaths.add(path);
                } else if (path.contains(SPLASH_IMAGE_PREFIX_PORT)) {
                    splashPortPaths.add(path);
                }
            }
        } catch (IOException e) {
            // If the asset folder cannot be listed, the activity stops at once and sets no content
            // view.
            onSplashStop();
            return;
        }

        Arrays.sort(splashPaths);
        int index = 0;
        // index ends equal to the total number of folder entries, whatever their orientation, and
        // is passed as the id argument.
        for (String path : splashPaths) {
            index++;
        }

        Object[] splashLandPathArray = splashLandPaths.toArray();
        Object[] splashPortPathArray = splashPortPaths.toArray();
        Arrays.sort(splashLandPathArray);
        Arrays.sort(splashPortPathArray);

        String imagePrefix = "dt_splash_image_";

        // Only the list for the current orientation is loaded, and portrait also covers any
        // non-landscape value.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            loadImag(splashLandPathArray, index, imagePrefix, params);
        } else {
            loadImag(splashPortPathArray, index, imagePrefix, params);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mSplashSequence.show(this, new DTSplashListener() {
            @Override
            public void onFinish() {
                onSplashStop();
            }
        });
    }

    public void loadImag(Object[] splashPathArray, int id, String imagePrefix, RelativeLayout.LayoutParams params) {
        int index = 0;
        // With no matching assets, onSplashStop runs once and nothing more is loaded or shown.
        if (splashPathArray == null || splashPathArray.length == 0) {
            onSplashStop();
            return;
        }

        // Load splash from assets
        for (; index < splashPathArray.length; index++) {
            // An entry such as splash_vertical_1.png becomes the asset path
            // dtsdk/dt_splash_image/splash_vertical_1.png.
            mSplashSequence.add(new DTAssetSplash(mLayout, mImageView, SPLASH_IMAGE_PATH + "/" + splashPathArray[index]));
        }

        // 其次取用户给定的图片资源
        int splashActivityDrawable = getResources().getIdentifier(imagePrefix + index, "drawable", getPackageName());
        // With 2 assets the probe starts at dt_splash_image_2 and stops at the first number whose
        // drawable lookup returns 0.
        while (splashActivityDrawable != 0) {
            mSplashSequence.add(new DTResSplash(mLayout, mImageView, splashActivityDrawable));
            index++;
            splashActivityDrawable = getResources().getIdentifier(imagePrefix + index, "drawable", getPackageName());
        }
        // Content is set only when at least one matching asset was found.
        setContentView(mLayout, params);
    }

    /**
     * 闪屏背景色
     *
     * @return 颜色
     */
    public abstract int getBackgroundColor();

    /**
     * 闪屏结束
     */
    public abstract void onSplashStop();
}
