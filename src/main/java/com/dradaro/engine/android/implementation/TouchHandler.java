/*
 * Touch listener that also reports each pointer's down state and position and hands out pending
 * touch events; AndroidInput forwards its touch queries here.
 */
package com.dradaro.engine.android.implementation;

import android.view.View;

import com.dradaro.engine.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<Input.TouchEvent> getTouchEvents();
}
