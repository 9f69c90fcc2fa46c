/*
 * Shows a splash picture decoded from a file in the app's assets, which DTSplash.show loads before
 * it makes the layout visible. An asset that cannot be opened is only logged, so the layout still
 * appears, with the ImageView left as it was.
 */
package com.calvivik.game.splash;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * A splash image read from the app's assets.
 */
public class DTAssetSplash extends DTSplash {

    private final String mAssetPath;

    public DTAssetSplash(RelativeLayout layout, ImageView imageView, String assetPath) {
        super(layout, imageView);
        mAssetPath = assetPath;
    }

    @Override
    protected void loadImage(Activity activity) {
        // try-with-resources closes the asset stream after decoding, and also when decoding fails.
        try (InputStream in = activity.getAssets().open(mAssetPath)) {
            mImageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("DTSplash", "splash image " + mAssetPath, e);
        }
    }
}
