/*
 * Runs the game in real time from a key script and prints what the player ends up seeing. Each
 * step sleeps for real milliseconds so the game's own render thread can advance between inputs.
 * After the last step the activity is paused, the display bitmap is written as a PNG, and World
 * fields and the UI stack are read back through Harness helpers into one printed report.
 */
package com.dradaro.sq2kgs;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.dradaro.sq2kgs.entity.World;
import com.dradaro.sq2kgs.uiengine.NamedTextBox;
import com.dradaro.sq2kgs.uiengine.TextBox;
import com.dradaro.sq2kgs.uiengine.UIComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: runs SQ2kGame with its own render thread, plays the keys of -Dkeys (START, A, B, UP,
 * DOWN, LEFT, RIGHT pressed; KEY:N held N ms; wait:N), then pauses the game, writes the screen to
 * target/play.png and prints what a player sees.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    @Test
    public void play() throws Exception {
        Harness.device();
        ActivityController<SQ2kGame> controller = Robolectric.buildActivity(SQ2kGame.class).setup();
        SQ2kGame game = controller.get();

        // An unset property plays four seconds of waiting. A blank one trims to empty and plays
        // nothing, since splitting an empty string would give one empty step.
        String keys = System.getProperty("keys", "wait:4000").trim();
        for (String step : keys.isEmpty() ? new String[0] : keys.split("\\s+")) {
            String[] parts = step.split(":");
            // A step with no :N holds for 100 ms; text after the colon that is not a number throws
            // NumberFormatException.
            int ms = parts.length > 1 ? Integer.parseInt(parts[1]) : 100;
            if (parts[0].equalsIgnoreCase("wait")) {
                Thread.sleep(ms);
                continue;
            }
            // The upper-cased key name must be a public static int field of Harness, such as UP or
            // START; any other name throws NoSuchFieldException and ends the run.
            int code = (Integer) Harness.class.getField(parts[0].toUpperCase()).get(null);
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            Thread.sleep(ms);
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            // A fixed 150 ms gap after each release, separate from the hold time.
            Thread.sleep(150);
        }
        controller.pause();

        File png = new File("target/play.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            DisplaySurfaceShadow.display().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        World world = Harness.world();
        StringBuilder report = new StringBuilder("\n=== SQ2k ===\n");
        report.append("state: ").append(Harness.stateName(world.state))
                .append("   scene: ").append(world.scene)
                .append("   credits: ").append(world.player_money).append('\n');
        report.append("inventory (").append(world.inventory.size()).append(" kinds, ")
                .append(world.getEquipCount()).append(" equipped):");
        for (World.InventoryItem item : world.inventory)
            report.append(' ').append(item.name).append(" x").append(item.count).append(item.equiped ? " (E)" : "").append(',');
        report.append("\nflight plan: ").append(world.missionString == null ? "none" : world.missionString)
                .append(world.missionID == -1 ? "" : "   mission " + world.missionID).append('\n');
        // In space the report shows the ship's position and its shields, held in dammage;
        // elsewhere it shows the walking player's position.
        if (world.state == World.STATE_GAME_SHOOTER)
            report.append("ship: (").append((int) world.player_ship.x).append(", ").append((int) world.player_ship.y)
                    .append(")   shields: ").append(world.player_ship.dammage).append('\n');
        else
            report.append("player: (").append((int) world.player_man.x).append(", ").append((int) world.player_man.y).append(")\n");
        report.append("UI stack, top first:\n");
        // The list runs top first, so entry 1 is the box on top.
        List<UIComponent> stack = Harness.stack();
        if (stack.isEmpty())
            report.append("  (empty)\n");
        for (int i = 0; i < stack.size(); i++) {
            UIComponent box = stack.get(i);
            report.append("  ").append(i + 1).append(". ").append(Harness.describe(box)).append('\n');
            if (box instanceof TextBox || box instanceof NamedTextBox) {
                // A text box's current page is len characters of text from start; start + len past
                // the end of text would make substring throw.
                int start = (Integer) Harness.field(box, "start"), len = (Integer) Harness.field(box, "len");
                report.append("     page shown: \"").append(((String) Harness.field(box, "text")).substring(start, start + len).trim()).append("\"\n");
            }
        }
        report.append("screen: ").append(png.getAbsolutePath()).append('\n');
        System.out.println(report);
    }
}
