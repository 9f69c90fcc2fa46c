/*
 * Base for one splash screen: a subclass fills the shared ImageView in loadImage, and show then
 * makes the surrounding layout visible, so the picture is in place before it appears.
 */
package com.calvivik.game.splash;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One splash image: shown in the ImageView, with its layout made visible.
 */
public abstract class DTSplash {

    protected final RelativeLayout mLayout;
    protected final ImageView mImageView;

    protected DTSplash(RelativeLayout layout, ImageView imageView) {
        mLayout = layout;
        mImageView = imageView;
    }

    protected abstract void loadImage(Activity activity);

    public void show(Activity activity) {
        // Loading comes first so that the layout never turns visible with an empty image.
        loadImage(activity);
        mLayout.setVisibility(View.VISIBLE);
    }
}
