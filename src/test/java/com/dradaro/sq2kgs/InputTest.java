/*
 * Drives SQ2kGame with made-up key events and touches and checks what reaches the engine's Input.
 * The seven pad keys set their action's down flag and a press flag that lasts one frame. Any other
 * key is passed to Android, so back finishes the activity. A touch on the render view is kept both
 * as a pressed point and as queued events, in the game's own units rather than screen pixels.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static org.junit.Assert.*;

import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dradaro.engine.Input;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

    @Test
    public void padKeysDriveTheirActionsAndPressLastsOneFrame() {
        SQ2kGame game = create();
        Input.ActionList al = actions(game);
        // codes and mapped are parallel arrays: codes[i] must drive mapped[i], so A drives fire
        // and B drives back.
        int[] codes = {UP, DOWN, LEFT, RIGHT, START, A, B};
        Input.Action[] mapped = {al.up, al.down, al.left, al.right, al.start, al.fire, al.back};
        for (int i = 0; i < codes.length; i++) {
            // A true return means the game consumed the key rather than passing it to Android.
            assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, codes[i])));
            assertTrue(mapped[i].down && mapped[i].press);
            // Ends the frame, so the next down of the same key counts as held and not as a fresh
            // press.
            game.getInput().frameEnd();
            key(game, KeyEvent.ACTION_DOWN, codes[i]);
            assertTrue("held, not pressed again", mapped[i].down && !mapped[i].press);
            key(game, KeyEvent.ACTION_UP, codes[i]);
            assertFalse(mapped[i].down);
        }
    }

    @Test
    public void otherKeysGoToAndroid() {
        device();
        // attached to a window, as on the device, so that the back key is tracked from down to up
        SQ2kGame game = Robolectric.buildActivity(SQ2kGame.class).setup().pause().get();
        // A false return means an unmapped key such as X is left to Android.
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X)));
        key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        key(game, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue("back leaves the game", game.isFinishing());
    }

    @Test
    public void touchesOnTheGameViewAreReportedInFramebufferUnits() {
        SQ2kGame game = create();
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        // Half the screen width and a quarter of its height; the assertions pin these to 80 and 36
        // in the game's units.
        float x = metrics.widthPixels / 2f, y = metrics.heightPixels / 4f;
        Input input = game.getInput();

        game.renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(input.isTouchDown(0));
        assertEquals(80, input.getTouchX(0));
        assertEquals(36, input.getTouchY(0));
        game.renderView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(input.isTouchDown(0));

        // getTouchEvents drains the queue: the first call returns down then up in order, and the
        // second call returns none.
        List<Input.TouchEvent> events = input.getTouchEvents();
        assertEquals(2, events.size());
        assertEquals(Input.TouchEvent.TOUCH_DOWN, events.get(0).type);
        assertEquals(Input.TouchEvent.TOUCH_UP, events.get(1).type);
        assertEquals(80, events.get(1).x);
        assertTrue("handed on once", input.getTouchEvents().isEmpty());
    }
}
