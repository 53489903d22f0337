/*
 * Checks ButtonPadView on a 300x200 layout of 3 columns by 2 rows, so each cell is 100 pixels
 * square. It covers which cells a touch holds down, which are pressed for a single frame, the
 * vibration on entering a cell, the drawn colours, and two-finger and cancel handling. twoFingers
 * runs the same two-finger checks on _ButtonPadView.
 */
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
import android.view.View;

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

        // (150,50) lies in column 1, row 0.
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 50, 0));
        pad.endFrame();
        assertTrue(pad.isDown(1, 0) && pad.isPressed(1, 0));
        // ShadowVibrator records the length of the last vibration, here 2 ms.
        assertEquals(2, vibrator.getMilliseconds());

        Bitmap screen = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(screen));
        // (120,20) is inside the touched cell (1,0), and (20,20) is inside the untouched cell
        // (0,0).
        assertEquals(Color.YELLOW, screen.getPixel(120, 20));
        assertEquals(Color.BLUE, screen.getPixel(20, 20));

        pad.endFrame();
        assertTrue("held", pad.isDown(1, 0));
        assertFalse("a press lasts one frame", pad.isPressed(1, 0));

        // A single-finger move to (250,150) lands in column 2, row 1.
        pad.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 150, 0));
        pad.endFrame();
        assertFalse("the old cell is let go", pad.isDown(1, 0));
        assertTrue(pad.isDown(2, 1) && pad.isPressed(2, 1));

        // x 350 is past the 300-pixel width, so the view does not consume the lift, yet the held
        // cell is still released.
        assertFalse("off the pad", pad.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 350, 150, 0)));
        pad.endFrame();
        assertFalse(pad.isDown(2, 1));
    }

    /**
     * Lets twoFingers query either pad class through a method reference.
     */
    interface Cells {
        boolean isDown(int xp, int yp);
    }

    /** One MotionEvent with a finger (ids 0, 1, ...) at each x,y pair. */
    private static MotionEvent touch(int action, int... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // After the coordinates come meta and button state 0, precision 1 in x and y, then device,
        // edge flags, source and flags, all 0.
        return MotionEvent.obtain(0, 0, action, n, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void twoFingers(View pad, Cells cells, Runnable endFrame) {
        pad.layout(0, 0, 300, 200);
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // The shifted index 1 says the finger at position 1, with id 1, went down at (150,150) in
        // cell (1,1).
        pad.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 50, 150, 150));
        // The second finger slides to cell (2,1) while the first stays on (0,0).
        pad.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 250, 150));
        endFrame.run();
        assertTrue("the first finger stays", cells.isDown(0, 0));
        assertFalse("the second finger left (1,1)", cells.isDown(1, 1));
        assertTrue("for (2,1)", cells.isDown(2, 1));

        pad.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 50, 50, 250, 150));
        endFrame.run();
        assertFalse("a cancel lets go of every finger", cells.isDown(0, 0) || cells.isDown(2, 1));
    }

    @Test
    public void aSecondFingerSlidesToAnotherCellAndACancelLetsGoOfAllFingers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ButtonPadView pad = new ButtonPadView(activity, 3, 2, false);
        twoFingers(pad, pad::isDown, pad::endFrame);
        _ButtonPadView plain = new _ButtonPadView(activity, 3, 2, false);
        // Runs the same checks on _ButtonPadView, so both classes must give the same cell results.
        twoFingers(plain, plain::isDown, plain::endFrame);
    }
}
