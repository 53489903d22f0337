package com.dradaro.android.input.osc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonPadViewTest {

    @Test
    public void touchesGiveDownAndPressPerCellVibrateOnANewCellAndDrawThePads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        ButtonPadView pad = new ButtonPadView(activity, 3, 2, false);
        pad.layout(0, 0, 300, 200);

        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 50, 0));
        pad.endFrame();
        assertTrue(pad.isDown(1, 0) && pad.isPressed(1, 0));
        assertEquals(2, vibrator.getMilliseconds());

        Bitmap screen = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(screen));
        assertEquals(Color.YELLOW, screen.getPixel(120, 20));
        assertEquals(Color.BLUE, screen.getPixel(20, 20));

        pad.endFrame();
        assertTrue("held", pad.isDown(1, 0));
        assertFalse("a press lasts one frame", pad.isPressed(1, 0));

        pad.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 150, 0));
        pad.endFrame();
        assertFalse("the old cell is let go", pad.isDown(1, 0));
        assertTrue(pad.isDown(2, 1) && pad.isPressed(2, 1));

        assertFalse("off the pad", pad.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 350, 150, 0)));
        pad.endFrame();
        assertFalse(pad.isDown(2, 1));
    }
}
