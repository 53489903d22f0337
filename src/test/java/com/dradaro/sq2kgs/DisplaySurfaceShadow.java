package com.dradaro.sq2kgs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the device's screen: Robolectric's SurfaceView has no surface to draw on, so this
 * one hands out a valid Surface and a Canvas over a 640x480 display bitmap.
 */
@Implements(SurfaceView.class)
public class DisplaySurfaceShadow extends ShadowSurfaceView {
    static Bitmap display;
    private final DisplayHolder holder = new DisplayHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** What the screen shows now. */
    public static synchronized Bitmap display() {
        if (display == null || display.isRecycled())
            display = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        return display;
    }

    static class DisplayHolder extends FakeSurfaceHolder {
        final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            return new Canvas(display());
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }
}
