/*
 * Turns Android touch events on one view into the engine's touch input, for up to ten pointer ids.
 * onTouch, registered as the view's listener, updates per-pointer arrays and appends events. The
 * poll methods read those arrays, and getTouchEvents drains the queue. Every access locks this
 * object, so touches and polls may arrive from different threads.
 */
package com.dradaro.engine.android.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.dradaro.engine.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each finger's state by pointer id, in framebuffer coordinates, and queues the touch events
 * until getTouchEvents hands them on.
 */
public class MultiTouchHandler implements TouchHandler {
    private static final int MAX_TOUCHPOINTS = 10;

    /**
     * Indexed by pointer id rather than by position in the MotionEvent, since a finger keeps its
     * id while indices shift as other fingers lift.
     */
    boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
    int[] touchX = new int[MAX_TOUCHPOINTS];
    int[] touchY = new int[MAX_TOUCHPOINTS];
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    float scaleX;
    float scaleY;

    public MultiTouchHandler(View view, float scaleX, float scaleY) {
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (this) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only the finger at the action index changed state; the others in the event
                    // keep theirs.
                    record(event, event.getActionIndex(), TouchEvent.TOUCH_DOWN, true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    record(event, event.getActionIndex(), TouchEvent.TOUCH_UP, false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move event carries every finger's position, so each finger gets a
                    // TOUCH_MOVE.
                    for (int i = 0; i < event.getPointerCount(); i++)
                        record(event, i, TouchEvent.TOUCH_MOVE, true);
                    break;
            }
            // Returning true consumes the event, so the view keeps receiving the rest of the
            // gesture.
            return true;
        }
    }

    private void record(MotionEvent event, int index, int type, boolean down) {
        int pointer = event.getPointerId(index);
        // Ids of 10 and above are dropped to keep the arrays in bounds; such a finger produces no
        // events.
        if (pointer >= MAX_TOUCHPOINTS)
            return;
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        touchEvent.pointer = pointer;
        // Positions are scaled to framebuffer pixels and truncated: with scaleX 0.5, x 301.7 gives
        // 150.85, stored as 150.
        touchEvent.x = touchX[pointer] = (int) (event.getX(index) * scaleX);
        touchEvent.y = touchY[pointer] = (int) (event.getY(index) * scaleY);
        isTouched[pointer] = down;
        touchEventsBuffer.add(touchEvent);
    }

    @Override
    public boolean isTouchDown(int pointer) {
        synchronized (this) {
            return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
        }
    }

    @Override
    public int getTouchX(int pointer) {
        synchronized (this) {
            return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchX[pointer] : 0;
        }
    }

    @Override
    public int getTouchY(int pointer) {
        synchronized (this) {
            return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchY[pointer] : 0;
        }
    }

    /**
     * The events since the previous call, oldest first.
     */
    @Override
    public List<TouchEvent> getTouchEvents() {
        synchronized (this) {
            List<TouchEvent> touchEvents = touchEventsBuffer;
            // The caller gets the filled list to keep, and later touches go into a fresh one, so
            // each event is returned only once.
            touchEventsBuffer = new ArrayList<TouchEvent>();
            return touchEvents;
        }
    }
}
