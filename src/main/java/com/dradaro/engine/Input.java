/*
 * Input interface for touch and key actions. Touch is read per pointer or as a list of TouchEvent
 * objects. Keys are kept as an ActionList of Action flags. The render loop calls frameEnd after
 * each update, and AndroidInput uses that call to clear the one-frame press flags.
 */
package com.dradaro.engine;

import java.util.List;

/* handles the different inputs a user may enter */
public interface Input {

    /**
     * type holds one of the four constants below, x and y give the position, and pointer tells
     * which finger produced the event.
     */
    static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_MOVE = 2;
        public static final int TOUCH_HOLD = 3;
        public int type;
        public int x, y;
        public int pointer;
    }

    /**
     * In SQ2kGame, down stays true while a key is held, and press is set only by the first down
     * event of a hold so it can be seen for a single frame.
     */
    static class Action {
        public boolean down;
        public boolean press;
        public boolean up;
    }

    /**
     * Each action starts as its own Action object, so screens can keep references to these fields.
     */
    static class ActionList {
        public Action up = new Action();
        public Action down = new Action();
        public Action left = new Action();
        public Action right = new Action();
        public Action fire = new Action();
        public Action back = new Action();
        public Action start = new Action();
        public Action select = new Action();
    }

    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<TouchEvent> getTouchEvents();

    public ActionList getActions();

    public void frameEnd();
}
