package com.dradaro.sq2kgs;

import android.view.KeyEvent;

import com.dradaro.engine.Input;
import com.dradaro.sq2kgs.entity.World;
import com.dradaro.sq2kgs.uiengine.UIComponent;
import com.dradaro.sq2kgs.uiengine.UIContainer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Test helper: starts SQ2kGame as Android does and plays it frame by frame, as its render loop
 * does (update, then the input's frameEnd), and tells what a player sees.
 */
public class Harness {
    public static final int START = KeyEvent.KEYCODE_BUTTON_START;
    public static final int A = KeyEvent.KEYCODE_BUTTON_A;
    public static final int B = KeyEvent.KEYCODE_BUTTON_B;
    public static final int UP = KeyEvent.KEYCODE_DPAD_UP;
    public static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
    public static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
    public static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

    /** The device's part: audio decoding for the placeholder files. */
    public static void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        UIContainer.getContainer().flush();
    }

    /** Created and started, but not resumed: no render thread, the test runs the frames. */
    public static SQ2kGame create() {
        device();
        ActivityController<SQ2kGame> controller = Robolectric.buildActivity(SQ2kGame.class);
        return controller.create().start().get();
    }

    public static World world() {
        return SQ2kMainScreen.world;
    }

    public static void frame(SQ2kGame game) {
        game.getCurrentScreen().update(45);
        game.getInput().frameEnd();
    }

    public static void frames(SQ2kGame game, int n) {
        for (int i = 0; i < n; i++)
            frame(game);
    }

    public static void key(SQ2kGame game, int action, int code) {
        game.dispatchKeyEvent(new KeyEvent(action, code));
    }

    /** A key pressed for one frame. */
    public static void press(SQ2kGame game, int code) {
        hold(game, code, 1);
    }

    public static void hold(SQ2kGame game, int code, int frames) {
        key(game, KeyEvent.ACTION_DOWN, code);
        frames(game, frames);
        key(game, KeyEvent.ACTION_UP, code);
    }

    /** Presses A on every page of the text on top until something else is on top. */
    public static void readAll(SQ2kGame game) {
        UIComponent box = top();
        for (int i = 0; i < 500 && top() == box && box != null; i++) {
            frames(game, 10);
            press(game, A);
        }
    }

    /** Moves the cursor of the options list on top to the option and presses A. */
    public static void choose(SQ2kGame game, String option) {
        List<String> options = options(top());
        int index = options.indexOf(option);
        if (index < 0)
            throw new AssertionError(option + " not in " + options);
        for (int i = 0; i < options.size(); i++)
            press(game, UP);
        for (int i = 0; i < index; i++)
            press(game, DOWN);
        press(game, A);
    }

    /** From the boot plate to the title menu. */
    public static void toTitleMenu(SQ2kGame game) {
        frames(game, 75);
        press(game, START);
    }

    /** From the title menu through the intro to the station, as a new game. */
    public static void newGame(SQ2kGame game) {
        toTitleMenu(game);
        choose(game, "New Game");
        press(game, START);
        frames(game, 2);
    }

    /** A new game in the station at the scene, with a seeded random so that each run goes alike. */
    public static SQ2kGame station(int scene) {
        SQ2kGame game = create();
        newGame(game);
        world().scene = scene;
        world().r = new Random(7);
        return game;
    }

    /** Stands on the floor above event e's tile (layer 7 of the station map) and faces it. */
    public static void faceEvent(SQ2kGame game, int e) {
        for (int y = 0; y < world().station.height; y++)
            for (int x = 0; x < world().station.width; x++)
                if (world().getActiveStation(x, y) == 129 + e) {
                    world().player_man.x = x * 8 + 4;
                    world().player_man.y = y * 8 - 8;
                    press(game, DOWN);
                    return;
                }
        throw new AssertionError("no tile for event " + e);
    }

    /** Faces event e and presses A. */
    public static void use(SQ2kGame game, int e) {
        faceEvent(game, e);
        press(game, A);
    }

    /** Faces event e, presses A and reads all of the named person's words. */
    public static void talkTo(SQ2kGame game, int e, String name) {
        use(game, e);
        if (!describe(top()).startsWith("NamedTextBox [" + name + "]"))
            throw new AssertionError(describe(top()));
        readAll(game);
    }

    @SuppressWarnings("unchecked")
    public static List<UIComponent> stack() {
        return (List<UIComponent>) field(UIContainer.getContainer(), "stack");
    }

    public static UIComponent top() {
        List<UIComponent> stack = stack();
        return stack.isEmpty() ? null : stack.get(0);
    }

    @SuppressWarnings("unchecked")
    public static List<String> options(UIComponent list) {
        List<String> texts = new ArrayList<String>();
        for (Object command : (List<Object>) field(list, "commands"))
            texts.add((String) field(command, "text"));
        return texts;
    }

    /** A box's kind, with its speaker and text, or a list's options with the cursor. */
    public static String describe(UIComponent box) {
        if (box == null)
            return "nothing";
        String kind = box.getClass().getSimpleName();
        if (hasField(box, "commands")) {
            List<String> options = options(box);
            int position = (Integer) field(box, "position");
            StringBuilder s = new StringBuilder(kind + ":");
            for (int i = 0; i < options.size(); i++)
                s.append(i == position ? " >" : "  ").append(options.get(i));
            return s.toString();
        }
        String name = hasField(box, "name") ? " [" + field(box, "name") + "]" : "";
        Object text = hasField(box, "text") ? field(box, "text") : null;
        return kind + name + (text == null ? "" : " \"" + text.toString().replace("\n", " / ") + "\"");
    }

    public static String stateName(int state) {
        for (Field f : World.class.getFields())
            if (f.getName().startsWith("STATE_") && f.getType() == int.class)
                try {
                    if (f.getInt(null) == state)
                        return f.getName();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
        return "state " + state;
    }

    static boolean hasField(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name))
                    return true;
        return false;
    }

    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        throw new AssertionError(o.getClass() + " has no " + name);
    }

    public static Input.ActionList actions(SQ2kGame game) {
        return game.getInput().getActions();
    }
}
