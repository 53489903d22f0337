/*
 * Game that starts on SQ2kMainScreen and turns D-pad and gamepad key events into AndroidInput's
 * shared ActionList. Both key-down and key-up go through handle. It maps seven key codes to
 * actions and passes any other key on to the superclass.
 */
package com.dradaro.sq2kgs;

import android.view.KeyEvent;

import com.dradaro.engine.Input;
import com.dradaro.engine.Screen;
import com.dradaro.engine.android.implementation.AndroidGame;
import com.dradaro.engine.android.implementation.AndroidInput;

public class SQ2kGame extends AndroidGame {
    SQ2kMainScreen mainScreen = null;

    @Override
    public Screen getInitScreen() {
        mainScreen = new SQ2kMainScreen(this);
        return  mainScreen;
    }

    /**
     * Sets press only on the first down of a hold, so repeated ACTION_DOWN events from a held key
     * cannot set it again. AndroidInput.frameEnd clears press, while down stays true until
     * ACTION_UP.
     */
    private static void keyHappen(KeyEvent event, Input.Action ac){
        switch(event.getAction()){
            case KeyEvent.ACTION_DOWN:
                if(!ac.down)
                    ac.press = true;

                ac.down = true;
                break;

            case KeyEvent.ACTION_UP:
                ac.down = false;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handle(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return handle(keyCode, event);
    }

    private boolean handle(int keyCode, KeyEvent event){
        // Casts input to reach its public al, so input must be an AndroidInput.
        Input.ActionList al = ((AndroidInput)input).al;
        boolean res = false;

        // BUTTON_A maps to fire and BUTTON_B to back; no key here sets select.
        switch(keyCode){
            case KeyEvent.KEYCODE_DPAD_DOWN:
                keyHappen(event, al.down);
                res = true;
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                keyHappen(event, al.up);
                res = true;
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                keyHappen(event, al.left);
                res = true;
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                keyHappen(event, al.right);
                res = true;
                break;

            case KeyEvent.KEYCODE_BUTTON_START:
                keyHappen(event, al.start);
                res = true;
                break;

            case KeyEvent.KEYCODE_BUTTON_A:
                keyHappen(event, al.fire);
                res = true;
                break;

            case KeyEvent.KEYCODE_BUTTON_B:
                keyHappen(event, al.back);
                res = true;
                break;
        }

        // Keys not mapped above go to the superclass: down events to onKeyDown, up events to onKeyUp.
        return (res? res : event.getAction() == KeyEvent.ACTION_UP ? super.onKeyUp(keyCode, event) : super.onKeyDown(keyCode, event));
    }
}
