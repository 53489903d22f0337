/*
 * Runs a ButtonPadView under Robolectric as a manual example, without assertions. It lays the pad
 * out in an activity, replays a scripted single-finger gesture, and reports after each step.
 * Native graphics mode makes the saved drawing real pixels.
 */
package com.dradaro.android.input.osc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * An example of ButtonPadView: a pad of 3 cells by 2, 300x200 pixels, as an Activity's content.
 * Plays the touches of -Dtouches (down:X,Y move:X,Y up; one finger, in the pad's pixels), ends a
 * frame after each as a game loop would, prints the cells down and pressed, and writes the pad as
 * drawn at the end to target/buttonpad.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonPadExample {

    @Test
    public void touch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ButtonPadView pad = new ButtonPadView(activity, 3, 2, false);
        activity.setContentView(pad, new ViewGroup.LayoutParams(300, 200));
        // Idling the main looper lets the pending layout pass run, so the pad has its size before
        // it is printed and touched.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\npad: " + pad.getWidth() + "x" + pad.getHeight() + " px, 3x2 cells, (column,row) from the top left");

        int x = 0, y = 0;
        long time = 0;
        // Steps are separated by whitespace. With no property set, the gesture presses at (20,20)
        // in cell (0,0), slides to (160,20) in cell (1,0), and lifts.
        for (String step : System.getProperty("touches", "down:20,20 move:160,20 up").trim().split("\\s+")) {
            // "move:160,20" splits into move, 160 and 20, while a bare "up" has one part and
            // reuses the last position. Any word other than down or move is sent as ACTION_UP.
            String[] parts = step.split("[:,]");
            int action = parts[0].equals("down") ? MotionEvent.ACTION_DOWN
                    : parts[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            if (parts.length == 3) {
                x = Integer.parseInt(parts[1]);
                y = Integer.parseInt(parts[2]);
            }
            // Event times rise by 16 per step, about one 60 Hz frame in milliseconds.
            time += 16;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
            // Calling endFrame after every event moves the press state on, so isPressed shows only
            // what began at this step.
            pad.endFrame();
            System.out.printf("%-12s down: %-12s pressed: %s%n", step, cells(pad, true), cells(pad, false));
        }

        Bitmap drawn = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(drawn));
        File png = new File("target/buttonpad.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn: " + png.getAbsolutePath() + " (the pad blue, the cell under the finger yellow with a white mark where it touches)");
    }

    private static String cells(ButtonPadView pad, boolean down) {
        StringBuilder list = new StringBuilder();
        for (int row = 0; row < 2; row++)
            for (int column = 0; column < 3; column++)
                if (down ? pad.isDown(column, row) : pad.isPressed(column, row))
                    list.append('(').append(column).append(',').append(row).append(") ");
        // Cells are listed row by row, left to right, and an empty list prints as none.
        return list.length() == 0 ? "none" : list.toString().trim();
    }
}
