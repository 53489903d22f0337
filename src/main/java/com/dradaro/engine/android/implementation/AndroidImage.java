/*
 * Wraps a decoded Bitmap with the pixel format it was decoded to, for the engine's Image
 * interface; its size is read from the bitmap.
 */
package com.dradaro.engine.android.implementation;

import android.graphics.Bitmap;

import com.dradaro.engine.Graphics.ImageFormat;
import com.dradaro.engine.Image;

public class AndroidImage implements Image {
    Bitmap bitmap;
    ImageFormat format;

    public AndroidImage(Bitmap bitmap, ImageFormat format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public ImageFormat getFormat() {
        return format;
    }

    @Override
    public void dispose() {
        // Recycling frees the pixels, so the image must not be drawn after this.
        bitmap.recycle();
    }
}
