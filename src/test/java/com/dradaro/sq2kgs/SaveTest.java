/*
 * Checks the save round trip and its failure paths. Saving at the player's door writes the World,
 * and a fresh game loads it from the title menu with scene, money, mission log and inventory
 * intact. A missing or three-byte data00.bin leaves the title menu up with an error message. The
 * door offers saving only from scene 3, and choosing Don't Save writes no file.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static org.junit.Assert.*;

import com.dradaro.sq2kgs.entity.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void savingAtYourDoorThenLoadingFromTheTitleMenuGivesTheGameBack() {
        SQ2kGame game = station(0);
        World saved = world();
        saved.scene = 3;
        saved.player_money = 1234;
        saved.missionLog[7] = true;
        // The inventory then holds the starting basic cannon plus five scrap metal, which is why
        // two kinds are expected after loading.
        saved.addToInventory(saved.all[World.ITEM_SCRAP_METAL].dupe(5));

        talkTo(game, World.EVENT_YOUR_DOOR, "Door");
        choose(game, "Save");
        assertEquals("TextBox \"Saved.\"", describe(top()));

        SQ2kGame again = create();
        toTitleMenu(again);
        choose(again, "Load Game");
        World loaded = world();
        // Shows the load built a new World instead of handing back the saved one.
        assertNotSame(saved, loaded);
        assertEquals(World.STATE_GAME_STATION, loaded.state);
        assertEquals(3, loaded.scene);
        assertEquals(1234, loaded.player_money);
        assertTrue(loaded.missionLog[7]);
        assertFalse(loaded.missionLog[6]);
        assertEquals(2, loaded.inventory.size());
        assertEquals("BASIC CANNON", loaded.inventory.get(0).name);
        // The equipped flag survives the round trip, not just the item.
        assertTrue(loaded.inventory.get(0).equiped);
        assertEquals(5, loaded.getNumberOfInInventory(World.ITEM_SCRAP_METAL));
        assertNull(top());
    }

    @Test
    public void aMissingOrCorruptSaveSaysSoAndTheTitleMenuStays() throws Exception {
        SQ2kGame game = create();
        toTitleMenu(game);
        choose(game, "Load Game");
        assertTrue(describe(top()).contains("Your save file is missing or corrupt!"));
        readAll(game);
        assertEquals(Arrays.asList("New Game", "Load Game"), options(top()));

        // Mode 0 is Context.MODE_PRIVATE. Three bytes are too few to load, and they must give the
        // same message as a missing file.
        try (OutputStream out = game.openFileOutput("data00.bin", 0)) {
            out.write(new byte[] {0, 0, 0});
        }
        choose(game, "Load Game");
        assertTrue(describe(top()).contains("Your save file is missing or corrupt!"));
        // A failed load keeps the game in the menu state.
        assertEquals(World.STATE_MENU, world().state);
    }

    @Test
    public void yourDoorOffersSavingOnlyFromSceneThreeAndDontSaveWritesNothing() {
        SQ2kGame game = station(0);
        use(game, World.EVENT_YOUR_DOOR);
        readAll(game);
        assertNull("no save prompt before scene 3", top());

        world().scene = 3;
        use(game, World.EVENT_YOUR_DOOR);
        readAll(game);
        choose(game, "Don't Save");
        assertNull(top());
        assertFalse(game.getFileIO().fileExists("data00.bin"));
    }
}
