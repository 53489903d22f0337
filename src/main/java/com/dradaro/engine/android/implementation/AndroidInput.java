/*
 * Input implementation that delegates every touch query to a MultiTouchHandler on the view. It
 * also keeps a public ActionList that SQ2kGame's key handling fills in. frameEnd resets each
 * action's one-frame press flag and leaves down alone, so keys that are still held keep reporting
 * down.
 */
package com.dradaro.engine.android.implementation;

import android.content.Context;
import android.view.View;

import com.dradaro.engine.Input;

import java.util.List;

public class AndroidInput implements Input {

    TouchHandler touchHandler;
    public ActionList al = new ActionList();
    boolean touched = false;

    @SuppressWarnings("deprecation")
    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
        // The handler gets the view and both scale factors; all touch state lives in it.
        touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
    }

    @Override
    public boolean isTouchDown(int pointer) {
        return touchHandler.isTouchDown(pointer);
    }

    @Override
    public int getTouchX(int pointer) {
        return touchHandler.getTouchX(pointer);
    }

    @Override
    public int getTouchY(int pointer) {
        return touchHandler.getTouchY(pointer);
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }

    @Override
    public ActionList getActions() {
        return al;
    }

    public void frameEnd() {
        // All eight actions are reset here; an action added to ActionList needs its own line, or
        // its press would never clear.
        al.up.press = false;
        al.down.press = false;
        al.left.press = false;
        al.right.press = false;
        al.back.press = false;
        al.select.press = false;
        al.start.press = false;
        al.fire.press = false;
    }
}
