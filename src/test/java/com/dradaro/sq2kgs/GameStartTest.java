/*
 * Plays the start of the game end to end through Harness: booting to the title and its menu, a new
 * game through the intro into the station, and pausing and resuming the app. The first two tests
 * drive frames by hand on an activity that is never resumed. The last resumes it, so the render
 * loop runs on its own and the test waits on it.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static org.junit.Assert.*;

import com.dradaro.sq2kgs.entity.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void bootPlateLeadsToTheTitleAndStartOpensTheTitleMenu() {
        SQ2kGame game = create();
        assertEquals(World.STATE_BOOT, world().state);
        // It takes 75 frames to go from the boot plate to the splash, each frame an update of 45
        // followed by the input's frameEnd.
        frames(game, 75);
        assertEquals(World.STATE_SPLASH, world().state);
        assertTrue(world().console.current.isPlaying());

        press(game, START);
        assertEquals(World.STATE_MENU, world().state);
        assertEquals(Arrays.asList("New Game", "Load Game"), options(top()));
    }

    @Test
    public void newGameTurnsTheIntroPagesWithAThenStartsInTheStationWithACannon() {
        SQ2kGame game = create();
        toTitleMenu(game);
        choose(game, "New Game");
        assertEquals(World.STATE_GAME_INTRO, world().state);
        // Intro pages 0 to 5 are read in turn, and after the last one the game is in the station.
        for (int page = 0; page <= 5; page++) {
            assertEquals(page, world().introPart);
            readAll(game);
        }
        assertEquals(World.STATE_GAME_STATION, world().state);
        assertEquals(0, world().scene);
        assertEquals(0, world().player_money);
        assertEquals(1, world().inventory.size());
        assertEquals("BASIC CANNON", world().inventory.get(0).name);
        assertTrue(world().inventory.get(0).equiped);
        assertNull(top());
    }

    @Test
    public void pausingTheAppStopsMusicAndRenderLoopAndResumingStartsThemAgain() throws Exception {
        // device is called directly because this test builds and resumes the activity itself, so
        // its render loop runs instead of Harness frames.
        device();
        ActivityController<SQ2kGame> controller = Robolectric.buildActivity(SQ2kGame.class).setup();
        SQ2kGame game = controller.get();
        SQ2kMainScreen screen = (SQ2kMainScreen) game.getCurrentScreen();
        // Waits up to 200 times 50 ms, 10 seconds in all, for the title music to start.
        for (int i = 0; i < 200 && (world().console.current == null || !world().console.current.isPlaying()); i++)
            Thread.sleep(50);
        assertTrue("the title music plays", world().console.current.isPlaying());

        controller.pause();
        int frame = screen.fr;
        Thread.sleep(300);
        assertEquals("no frame runs while paused", frame, screen.fr);
        assertFalse(world().console.current.isPlaying());

        controller.resume();
        assertTrue(world().console.current.isPlaying());
        for (int i = 0; i < 100 && screen.fr == frame; i++)
            Thread.sleep(50);
        // Pausing again before the check stops the loop, so it is not running when the test ends.
        controller.pause();
        assertTrue("frames run again", screen.fr > frame);
    }
}
