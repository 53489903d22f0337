/*
 * Checks which music and sound effects start as the game moves from title to station to space, and
 * how often a sinking megaship explodes. listen swaps the game's Audio for a wrapper whose Music
 * and Sound objects are proxies. Each proxy records its file name when play is called, and the
 * console's sounds and music are then reloaded through the wrapper. The tests compare that record
 * with an expected order or count.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static org.junit.Assert.*;

import com.dradaro.engine.Audio;
import com.dradaro.engine.Music;
import com.dradaro.engine.Sound;
import com.dradaro.engine.android.implementation.AndroidGame;
import com.dradaro.sq2kgs.entity.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /** The game's own audio, noting the name of each track or sound as it starts. */
    static List<String> listen(SQ2kGame game) throws Exception {
        List<String> played = new ArrayList<String>();
        // Replaces AndroidGame's audio field by reflection. This must happen before the reload
        // below, or the console keeps objects that record nothing.
        Field field = AndroidGame.class.getDeclaredField("audio");
        field.setAccessible(true);
        Audio real = (Audio) field.get(game);
        field.set(game, new Audio() {
            public Music createMusic(String file) {
                return noting(Music.class, real.createMusic(file), file, played);
            }

            public Sound createSound(String file) {
                return noting(Sound.class, real.createSound(file), file, played);
            }
        });
        world().console.loadSounds();
        world().console.loadMusic();
        return played;
    }

    static <T> T noting(Class<T> type, T target, String file, List<String> played) {
        // Every call, play included, is passed on to the real object, so sound still plays and
        // only the name is noted.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("play"))
                played.add(file);
            return method.invoke(target, args);
        }));
    }

    /**
     * Matches names as a subsequence, searching each one only after the previous match, so other
     * files may play in between. Example: played [a, b, a, c] and names a, c: a is found at 0 and
     * from becomes 1; c is at 2 in [b, a, c] and from becomes 4.
     */
    static void assertHeardInOrder(List<String> played, String... names) {
        int from = 0;
        for (String name : names) {
            int at = played.subList(from, played.size()).indexOf(name);
            assertTrue(name + " after " + played.subList(0, from) + " in " + played, at >= 0);
            from += at + 1;
        }
    }

    @Test
    public void eachStateHasItsMusicAndEachActionItsSound() throws Exception {
        SQ2kGame game = create();
        List<String> played = listen(game);
        newGame(game);
        assertHeardInOrder(played, "Sounds/select.wav", "music/title_theme.mp3", "Sounds/select.wav",
                "Sounds/move.wav", "Sounds/in.wav", "music/intro_theme.mp3", "music/station_theme.mp3");
        assertTrue(world().console.current.isPlaying());

        world().missionString = "E";
        world().missionID = 11;
        use(game, World.EVENT_LEAVE_STATION);
        assertEquals(World.STATE_GAME_LEAVE_STATION, world().state);
        // Allows up to 400 frames for the launch scene to reach space.
        for (int i = 0; i < 400 && world().state != World.STATE_GAME_SHOOTER; i++)
            frame(game);
        // A fires the basic cannon, so shoot.wav is the last sound expected.
        press(game, A);
        assertHeardInOrder(played, "music/station_theme.mp3", "Sounds/in.wav", "music/takeoff.mp3",
                "music/space_theme_one.mp3", "Sounds/shoot.wav");
        assertTrue(world().console.current.isPlaying());
    }

    @Test
    public void aSinkingMegashipBoomsEveryFortyFrames() throws Exception {
        SQ2kGame game = station(8);
        List<String> played = listen(game);
        world().missionString = "E";
        use(game, World.EVENT_LEAVE_STATION);
        for (int i = 0; i < 400 && world().state != World.STATE_GAME_SHOOTER; i++)
            frame(game);
        // Adds the megaship, lets it live one frame, then marks it dead so the sinking begins.
        world().spawnMegaShipNumbered(0);
        frame(game);
        world().enemy.get(0).dead = true;
        // Only sounds from here on count, so the total covers just the 120 frames of sinking; 3
        // explosions means one every 40 frames.
        played.clear();
        frames(game, 120);
        int booms = 0;
        for (String name : played)
            booms += name.equals("Sounds/explosion.wav") ? 1 : 0;
        assertEquals(3, booms);
    }
}
