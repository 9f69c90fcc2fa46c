/*
 * Shows a splash picture from the drawable resource id given at construction, which DTSplash.show
 * sets on the ImageView before it makes the layout visible.
 */
package com.calvivik.game.splash;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A splash image from the app's drawable resources.
 */
public class DTResSplash extends DTSplash {

    private final int mResId;

    public DTResSplash(RelativeLayout layout, ImageView imageView, int resId) {
        super(layout, imageView);
        mResId = resId;
    }

    @Override
    protected void loadImage(Activity activity) {
        mImageView.setImageResource(mResId);
    }
}
