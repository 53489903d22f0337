/*
 * Drives the station screen through simulated key presses and frames under Robolectric, then
 * checks the world state and the UI stack. The private helpers build on the Harness calls: talk
 * clears the UI container before using an event, said reads the top box's name and text fields,
 * and onItem walks the inventory cursor to a row. The tests cover walking speed and walls, the
 * first line of each event tile, the START menu and the reset done by quitting, equip limits and
 * discards, long words in text boxes, the map, Baz's help topics and dialogue that depends on the
 * scene.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;
import com.dradaro.sq2kgs.uiengine.Inventory;
import com.dradaro.sq2kgs.uiengine.ListBox;
import com.dradaro.sq2kgs.uiengine.NamedTextBox;
import com.dradaro.sq2kgs.uiengine.OptionsList;
import com.dradaro.sq2kgs.uiengine.TextBox;
import com.dradaro.sq2kgs.uiengine.UIComponent;
import com.dradaro.sq2kgs.uiengine.UIContainer;
import com.dradaro.sq2kgs.uiengine.UIMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class StationTest {

    /** From an empty screen, A while facing event e. */
    private static void talk(SQ2kGame game, int e) {
        // Flushing first means nothing left open by an earlier step can take the A press, so the
        // box on top afterwards belongs to this event.
        UIContainer.getContainer().flush();
        use(game, e);
    }

    /** The speaker and text of the box on top. */
    private static String said() {
        UIComponent box = top();
        // Only boxes with a name field get the speaker prefix, so a narrator line such as the
        // locked door comes back as bare text and a speaker's line as "Sally: ...".
        return (hasField(box, "name") ? field(box, "name") + ": " : "") + field(box, "text");
    }

    /** Inventory on top: the cursor to row i, A, then the option. */
    private static void onItem(SQ2kGame game, int i, String option) {
        // Six UP presses bring the cursor to row 0 from any row up to six, which covers the
        // five-row inventories built here; the DOWN presses then count rows from the top.
        for (int k = 0; k < 6; k++)
            press(game, UP);
        for (int k = 0; k < i; k++)
            press(game, DOWN);
        press(game, A);
        choose(game, option);
    }

    private static void openInventory(SQ2kGame game) {
        press(game, START);
        choose(game, "Inventory");
        assertTrue(top() instanceof Inventory);
    }

    @Test
    public void dPadWalksTwoPixelsAFrameFourWithBAndWallsStopThePlayer() {
        SQ2kGame game = station(0);
        Entity man = world().player_man;
        float x = man.x, y = man.y;
        // Five frames right add 10 to x, so plain walking moves 2 pixels a frame; with B held,
        // five frames up take 20 from y, which is 4 pixels a frame.
        hold(game, RIGHT, 5);
        assertEquals(x + 10, man.x, 0);
        // B is pressed before the hold and released after it, so it stays down for all five UP
        // frames.
        key(game, KeyEvent.ACTION_DOWN, B);
        hold(game, UP, 5);
        key(game, KeyEvent.ACTION_UP, B);
        assertEquals(y - 20, man.y, 0);

        // A hundred frames left reach the wall, and ten more frames then show that the player no
        // longer moves.
        hold(game, LEFT, 100);
        float stop = man.x;
        hold(game, LEFT, 10);
        assertEquals("stands still at the wall", stop, man.x, 0);
        // The player's cell is (x - 4) / 8; with x = 20 that is cell 2, and the checks expect cell
        // 1 to its left to be an obstacle while cell 2 is free.
        assertTrue(world().isObsStation(((int) man.x - 4) / 8 - 1, (int) man.y / 8));
        assertFalse(world().isObsStation(((int) man.x - 4) / 8, (int) man.y / 8));
    }

    @Test
    public void aFacingEachEventTileRunsThatEvent() {
        SQ2kGame game = station(0);
        String[] expected = {
                "Sally: You don't have a flight plan in your computer,",
                "Sally: Hi!\nGlad to see you're ok.",
                "Rob: Silence mode activated.",
                "Glorvib: I'm not supposed to talk to you, mortal.",
                "Cptn Vee: So you're the 'hot shot' shuttle pilot",
                "Thom: Sup, how's it chilling?",
                "Dave: Go away, you dreary little man.",
                "Roland: !!!\n...\n!?",
                "Yuto: I don't think I want to be talking to the likes of you...",
                "Stephen: I heard there was a new shuttle pilot on board.",
                "Nick: Hey, look, a new face.",
                "Baz: If you need some help I'm the man to talk to...",
                "This door is locked.",
                "Door: Oh my.\nYou are an ugly beast.",
                "Some sort of game machine.\nYou don't have time for this!"};
        for (int e = 0; e < 15; e++) {
            // Talking to the captain advances the scene, so the scene goes back to 0 on each pass
            // to keep every expected line the scene-0 one.
            world().scene = 0;
            talk(game, e);
            assertTrue("event " + e + ": " + said(), said().startsWith(expected[e]));
            assertEquals(World.STATE_GAME_STATION, world().state);
        }

        UIContainer.getContainer().flush();
        // the wall cell between events 0 and 1 holds no event
        faceEvent(game, 0);
        // Eight pixels is one tile, which moves the player off event 0 onto the wall cell beside
        // it, so A must open nothing.
        world().player_man.x += 8;
        press(game, A);
        assertNull(describe(top()), top());
    }

    @Test
    public void stationMenuReturnButtonsAndQuitToTheTitleWithProgressCleared() {
        SQ2kGame game = station(0);
        float x = world().player_man.x, y = world().player_man.y;
        press(game, START);
        assertEquals(Arrays.asList("Inventory", "MAP", "Buttons", "Quit game", "Return"), options(top()));
        choose(game, "Return");
        assertNull(top());
        assertEquals("the D-pad moved the cursor, not the player", x, world().player_man.x, 0);
        assertEquals(y, world().player_man.y, 0);

        press(game, START);
        choose(game, "Buttons");
        assertTrue(top() instanceof ListBox);
        // The Buttons text is a ListBox, and A closes it back to the station menu.
        assertTrue(said().startsWith("In menus,\n\n& select\n* back"));
        press(game, A);
        assertTrue(top() instanceof OptionsList);

        // Progress is set to values other than the defaults so that quitting can be seen to clear
        // the scene, money, mission string and inventory.
        world().scene = 3;
        world().player_money = 500;
        world().missionString = "SSS";
        world().addToInventory(world().all[World.ITEM_SCRAP_METAL].dupe(10));
        choose(game, "Quit game");
        assertEquals(World.STATE_SPLASH, world().state);
        assertEquals(0, world().scene);
        assertEquals(0, world().player_money);
        assertTrue(world().inventory.isEmpty());
        assertNull(world().missionString);
    }

    @Test
    public void inventoryBrowseEquipUnequipAndDiscard() {
        SQ2kGame game = station(0);
        world().addToInventory(world().all[World.ITEM_MISSILES].dupe());
        world().addToInventory(world().all[World.ITEM_SCRAP_METAL].dupe(3));
        openInventory(game);

        // Row 0 holds the item the station starts with, so DOWN, DOWN, UP lands on row 1, the
        // missiles added first.
        press(game, DOWN);
        press(game, DOWN);
        press(game, UP);
        press(game, A);
        assertEquals("the cursor is on the missiles", Arrays.asList("Equip", "Discard", "back"), options(top()));
        choose(game, "Equip");
        assertTrue(top() instanceof Inventory);
        assertTrue(world().inventory.get(1).equiped);

        // Row 0 offers Unequip, so the starting item is already equipped.
        onItem(game, 0, "Unequip");
        assertFalse(world().inventory.get(0).equiped);

        // From row 0, two DOWN presses reach the scrap stack on row 2; discarding it removes the
        // whole stack of three and leaves two rows.
        press(game, DOWN);
        press(game, DOWN);
        press(game, A);
        assertEquals("scrap is no equipment", Arrays.asList("Discard", "back"), options(top()));
        choose(game, "Discard");
        assertEquals(2, world().inventory.size());
        assertEquals("missiles", world().inventory.get(1).name);
        press(game, B);
        assertTrue("B goes back to the station menu", top() instanceof OptionsList);
        // Once the inventory closes, only the station menu is left on the stack.
        assertEquals(1, stack().size());
    }

    @Test
    public void aWordWiderThanItsLineIsShownWholeInTheInventoryAndInTextBoxes() {
        SQ2kGame game = station(0);
        World.InventoryItem coil = world().all[World.ITEM_SCRAP_METAL].dupe();
        coil.description = "Electromagnetism";
        world().addToInventory(coil);
        openInventory(game);
        press(game, DOWN);
        assertTrue(top() instanceof Inventory);

        UIContainer.getContainer().flush();
        // Each box gets a line with the long word; reading it to the end must close the box, so an
        // empty top shows the word did not stall it.
        for (UIComponent box : new UIComponent[] {new TextBox("An electromagnetism", 0, 100, 8, 3, world()),
                new NamedTextBox("Baz", "An electromagnetism", 0, 100, 8, 4, world()),
                new ListBox("An electromagnetism", 8, 8, 8, 4, world())}) {
            UIContainer.getContainer().push(box);
            readAll(game);
            assertNull(describe(box), top());
        }
    }

    @Test
    public void atMostFourEquippedAcrossTheInventoryUnequipFreesASlotDiscardResetsTheCursor() {
        SQ2kGame game = station(0);
        // With the starting item on row 0 these make five rows; row 0 is already equipped, so
        // equipping rows 1 to 3 reaches the limit of four.
        int[] items = {World.ITEM_MISSILES, World.ITEM_FLAME_CANNON, World.ITEM_DRONE_U, World.ITEM_BLASTER};
        for (int id : items)
            world().addToInventory(world().all[id].dupe());
        openInventory(game);
        for (int i = 1; i <= 3; i++)
            onItem(game, i, "Equip");
        assertEquals(4, world().getEquipCount());

        // A fifth equip is refused with a message and leaves row 4 unequipped; reading the message
        // returns to the inventory.
        onItem(game, 4, "Equip");
        assertEquals("TextBox \"Four items already equiped.\"", describe(top()));
        assertFalse(world().inventory.get(4).equiped);
        readAll(game);
        assertTrue(top() instanceof Inventory);

        // Unequipping row 0 frees one slot, so row 4 can now be equipped and the count is back at
        // four.
        onItem(game, 0, "Unequip");
        onItem(game, 4, "Equip");
        assertTrue(world().inventory.get(4).equiped);
        assertEquals(4, world().getEquipCount());

        // Discarding the last row leaves four items and puts the cursor back on row 0, whose
        // options show it is the unequipped item.
        onItem(game, 4, "Discard");
        assertEquals(4, world().inventory.size());
        frames(game, 2);
        press(game, A);
        assertEquals("the cursor is back on the first item, the unequipped cannon",
                Arrays.asList("Equip", "Discard", "back"), options(top()));
    }

    @Test
    public void stationMenuMapShowsTheMapAndAClosesIt() {
        SQ2kGame game = station(0);
        press(game, START);
        choose(game, "MAP");
        assertTrue(top() instanceof UIMap);
        frames(game, 3);
        // A closes the map and returns to the menu it was opened from, which is the only entry
        // left on the stack.
        press(game, A);
        assertTrue("back on the station menu", top() instanceof OptionsList);
        assertEquals(1, stack().size());
    }

    @Test
    public void bazGivesHelpOnTopicsAndNothingClosesAll() {
        SQ2kGame game = station(0);
        talk(game, World.EVENT_TALK_PERSON_E);
        assertEquals("Baz: If you need some help I'm the man to talk to...", said());
        // Reading Baz's greeting to the end brings up his topic menu; a topic's text leads back to
        // that menu, while "Nothing..." closes every box.
        readAll(game);
        assertEquals(Arrays.asList("Items", "Weapons", "Drones", "Shopping", "Crafting", "Fighting",
                "Megaships", "Nothing..."), options(top()));
        choose(game, "Megaships");
        assertTrue(said().startsWith("Baz: Megaships are powerful alien ships"));
        readAll(game);
        assertTrue(top() instanceof OptionsList);
        choose(game, "Nothing...");
        assertNull(top());
    }

    @Test
    public void wordsFollowTheSceneCaptainAdvancesItAndSallyTellsOfTheRepairOnce() {
        SQ2kGame game = station(0);
        // The first talk with the captain moves scene 0 to 1; in scene 1 he only repeats his
        // order, and scene 2, set by hand here, moves on to 3.
        talk(game, World.EVENT_TALK_CPTN);
        assertEquals(1, world().scene);
        talk(game, World.EVENT_TALK_CPTN);
        assertTrue(said().startsWith("Cptn Vee: Go do your job"));
        assertEquals("scene 1 waits for the first mission", 1, world().scene);
        world().scene = 2;
        talk(game, World.EVENT_TALK_CPTN);
        assertTrue(said().startsWith("Cptn Vee: You seem to have performed"));
        assertEquals(3, world().scene);

        // With crashed set, Sally's line is the repair message.
        world().crashed = true;
        talk(game, World.EVENT_TALK_ENGINEER);
        assertTrue(said().startsWith("Sally: You took a pretty bad hit out there"));
        // A fixed seed makes the pick on the second talk repeatable; it must be one of the lines
        // in Dialogue.sally[3] rather than the repair message.
        world().r = new Random(1);
        talk(game, World.EVENT_TALK_ENGINEER);
        // substring(7) removes the 7 characters of "Sally: " so the bare line can be found in the
        // array.
        assertTrue(said(), Arrays.asList(Dialogue.sally[3]).contains(said().substring(7)));
    }
}
