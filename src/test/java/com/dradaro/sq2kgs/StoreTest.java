/*
 * Drives the shop and crafting menus of two station characters through key presses and checks
 * money, inventory counts and the screen on top of the UI stack. The helpers fit together: shop
 * and craft talk to a character and pick a list and row, buy opens the row's Buy option and sets a
 * quantity with RIGHT presses, and leave presses B until nothing is open. The tests cover buying
 * with the money check, the 0 to 99 quantity range, selling at half the value, stock per scene,
 * long words in lists, and crafting from materials.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static org.junit.Assert.*;

import com.dradaro.sq2kgs.entity.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Rob's shop and Glorvib's crafting. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * These are the event numbers whose first lines in StationTest come from Rob and Glorvib.
     */
    static final int ROB = 2, GLORVIB = 3;

    /** Rob's words, then his menu's option; down moves the shop cursor to the row. */
    static void shop(SQ2kGame game, String option, int row) {
        talkTo(game, ROB, "Rob");
        assertEquals(Arrays.asList("Buy Items", "Buy Weapons", "Buy Drones", "Sell", "Nothing"), options(top()));
        choose(game, option);
        for (int i = 0; i < row; i++)
            press(game, DOWN);
    }

    /** A on the selected row, Buy, RIGHT n times, A. */
    static void buy(SQ2kGame game, int n) {
        press(game, A);
        choose(game, "Buy");
        // The quantity starts at 0 and each RIGHT adds one, so n presses ask for n units.
        for (int i = 0; i < n; i++)
            press(game, RIGHT);
        press(game, A);
    }

    static void leave(SQ2kGame game) {
        // Up to five B presses close the nested menus; the assert fails if something is still open
        // after that.
        for (int i = 0; i < 5 && top() != null; i++)
            press(game, B);
        assertNull(top());
    }

    static String kind() {
        // The simple class name tells which screen is on top, such as Shop, Sell, Inventory or
        // CraftTable.
        return top().getClass().getSimpleName();
    }

    @Test
    public void robSellsItemsWeaponsAndDronesByQuantityAndBuysBackAtHalfValue() {
        SQ2kGame game = station(2);
        world().player_money = 1000;

        shop(game, "Buy Items", 1);  // row 0 is the shield restore, row 1 the scrap metal (5 cr)
        // Three and then two scrap at 5 cr each cost 25; both buys go into one stack, so the
        // inventory holds the starting item and one stack of five.
        buy(game, 3);
        assertEquals("TextBox \"You bought 3 'SCRAP METAL'.\"", describe(top()));
        readAll(game);
        buy(game, 2);
        readAll(game);
        assertEquals(1000 - 25, world().player_money);
        assertEquals(2, world().inventory.size());
        assertEquals(5, world().getNumberOfInInventory(World.ITEM_SCRAP_METAL));

        press(game, UP);             // shield restore, 3000 cr
        // 975 cr is less than 3000, so the buy is refused and neither money nor inventory changes.
        buy(game, 1);
        assertEquals("TextBox \"Not enough money, human.\"", describe(top()));
        readAll(game);
        assertEquals(975, world().player_money);
        assertEquals(0, world().getNumberOfInInventory(World.ITEM_SHIELD_RESTORE));
        leave(game);

        shop(game, "Buy Weapons", 1);
        // 975 - 400 leaves 575, and a weapon buy then asks whether to manage equipment; Not Now!
        // returns to the shop.
        buy(game, 1);                // energy cannon, 400 cr
        assertEquals("TextBox \"You bought 1 'energy cannon'. / Manage equipment now?\"", describe(top()));
        assertEquals(575, world().player_money);
        assertEquals(1, world().getNumberOfInInventory(World.ITEM_ENERGY_CANNON));
        readAll(game);
        choose(game, "Not Now!");
        assertEquals("Shop", kind());
        leave(game);

        shop(game, "Buy Drones", 0);
        // Two drones at 100 cr take 575 down to 375; Manage Equipment then opens the inventory as
        // the only entry on the stack.
        buy(game, 2);                // Defend Drone U, 100 cr
        assertEquals(375, world().player_money);
        assertEquals(2, world().getNumberOfInInventory(World.ITEM_DRONE_U));
        readAll(game);
        choose(game, "Manage Equipment...");
        assertEquals("Inventory", kind());
        assertEquals(1, stack().size());
        leave(game);

        shop(game, "Sell", 1);       // the inventory: basic cannon, scrap metal, ...
        press(game, A);
        choose(game, "Sell");
        // Selling one scrap pays half of its 5 cr value, rounded down to 2, and leaves four in the
        // stack.
        assertEquals(375 + 2, world().player_money);
        assertEquals(4, world().getNumberOfInInventory(World.ITEM_SCRAP_METAL));
    }

    @Test
    public void quantityStaysWithin0And99AndZeroBuysNothing() {
        SQ2kGame game = station(2);
        world().player_money = 1000;
        shop(game, "Buy Items", 1);
        press(game, A);
        choose(game, "Buy");
        // LEFT at quantity 0 stays at 0, and A with 0 closes the buy without spending money or
        // adding anything.
        press(game, LEFT);
        press(game, A);
        assertEquals("Shop", kind());
        assertEquals(1000, world().player_money);
        assertEquals(1, world().inventory.size());

        // 120 RIGHT presses stop at 99, so the price is 99 x 5 = 495 and 505 cr remain.
        buy(game, 120);
        assertEquals("TextBox \"You bought 99 'SCRAP METAL'.\"", describe(top()));
        assertEquals(1000 - 99 * 5, world().player_money);
    }

    @Test
    public void sellingTheLastOfAStackMovesTheCursorBack() {
        SQ2kGame game = station(2);
        // With one scrap on row 1, selling it removes the row, and the cursor moves back to row 0,
        // the basic cannon, which sells for 300 / 2 = 150.
        world().addToInventory(world().all[World.ITEM_SCRAP_METAL].dupe(1));
        shop(game, "Sell", 1);
        press(game, A);
        choose(game, "Sell");
        frames(game, 2);
        assertEquals(2, world().player_money);
        press(game, A);
        choose(game, "Sell");        // now on the basic cannon, 300 cr
        assertEquals(2 + 150, world().player_money);
        // Both sales empty the inventory, yet the Sell screen stays on top.
        assertEquals(0, world().inventory.size());
        frames(game, 2);
        assertEquals("Sell", kind());
    }

    @Test
    public void stockDependsOnTheScene() {
        create();
        World w = world();
        // In every listed scene the item list starts with the shield restore and ends with six
        // items running from the energy crystal to the fuel cell, and the craft lists match the
        // shop's drone and weapon counts; scene 0 has seven items and no drones or weapons.
        int[][] expected = { // scene, items, drones, weapons
                {0, 1 + 6, 0, 0}, {1, 1 + 6 + 6, 4, 6}, {2, 1 + 12 + 6, 8, 12}, {5, 1 + 24 + 6, 20, 26}, {8, 1 + 24 + 6, 21, 26}};
        for (int[] e : expected) {
            w.scene = e[0];
            // The lists are rebuilt after each scene change, and the checks read them right after.
            w.repopulateStores();
            String at = "scene " + e[0];
            assertEquals(at, World.ITEM_SHIELD_RESTORE, w.shop_items.get(0).id);
            assertEquals(at, e[1], w.shop_items.size());
            assertEquals(at, World.ITEM_FUEL_CELL, w.shop_items.get(e[1] - 1).id);
            assertEquals(at, World.ITEM_ENERGY_CRYSTAL, w.shop_items.get(e[1] - 6).id);
            assertEquals(at, e[2], w.shop_drones.size());
            assertEquals(at, e[3], w.shop_weapons.size());
            assertEquals(at, e[2], w.crafts_drones.size());
            assertEquals(at, e[3], w.crafts_weapons.size());
        }
    }

    @Test
    public void aWordWiderThanTheDescriptionLineIsShownWholeInTheShopSaleAndCraftLists() {
        SQ2kGame game = station(2);
        World w = world();
        // The chained assignment gives the long description to both the first shop item and the
        // first drone, the rows the cursor rests on in the buy and craft lists.
        w.all[World.ITEM_SHIELD_RESTORE].description = w.all[World.ITEM_DRONE_U].description = "Electromagnetism";
        World.InventoryItem coil = w.all[World.ITEM_SCRAP_METAL].dupe();
        coil.description = "Electromagnetism";
        w.addToInventory(coil);

        shop(game, "Buy Items", 0);
        // One frame draws the list with the long word, and the shop must still be on top
        // afterwards.
        frame(game);
        assertEquals("Shop", kind());
        leave(game);
        shop(game, "Sell", 1);
        assertEquals("Sell", kind());
        leave(game);
        talkTo(game, GLORVIB, "Glorvib");
        choose(game, "Craft Drones");
        frame(game);
        assertEquals("CraftTable", kind());
    }

    /** Glorvib's list; down moves the cursor to the row, then A and the option. */
    static void craft(SQ2kGame game, String list, int row, String option) {
        talkTo(game, GLORVIB, "Glorvib");
        assertEquals(Arrays.asList("Craft weapons", "Craft Drones", "Nothing"), options(top()));
        choose(game, list);
        for (int i = 0; i < row; i++)
            press(game, DOWN);
        press(game, A);
        choose(game, option);
    }

    @Test
    public void glorvibCraftsFromMaterialsForHalfTheValue() {
        SQ2kGame game = station(2);
        World w = world();
        // Crafting the 100 cr drone costs half, 50 cr, so 60 leaves 10; it also uses 8 of the 10
        // scrap, all 3 circuit fragments and both logic cells.
        w.player_money = 60;
        w.addToInventory(w.all[World.ITEM_SCRAP_METAL].dupe(10));
        w.addToInventory(w.all[World.ITEM_CIRCUIT_FRAGMENTS].dupe(3));
        w.addToInventory(w.all[World.ITEM_LOGIC_CELL].dupe(2));

        // Defend Drone U (100 cr): 8 scrap metal, 3 circuit parts, 2 logic cells
        craft(game, "Craft Drones", 0, "Craft");
        assertEquals("TextBox \"You made the 'Defend Drone U'. / Manage equipment now?\"", describe(top()));
        assertEquals(10, w.player_money);
        assertEquals(2, w.getNumberOfInInventory(World.ITEM_SCRAP_METAL));
        assertEquals(0, w.getNumberOfInInventory(World.ITEM_CIRCUIT_FRAGMENTS));
        assertEquals(0, w.getNumberOfInInventory(World.ITEM_LOGIC_CELL));
        assertEquals(1, w.getNumberOfInInventory(World.ITEM_DRONE_U));
        readAll(game);
        assertEquals(Arrays.asList("Manage Equipment...", "Not Now!"), options(top()));
        choose(game, "Not Now!");
        assertEquals("CraftTable", kind());
        leave(game);

        // Now 100 cr is enough, but only 2 scrap remain, so the craft is refused for resources;
        // Details lists each requirement with the count held in brackets.
        w.player_money = 100;
        craft(game, "Craft Drones", 0, "Craft");
        assertEquals("TextBox \"Not enough resources, human.\"", describe(top()));
        readAll(game);
        press(game, A);
        choose(game, "Details");
        assertEquals("ListBox \"craft requirements, / SCRAP METAL x 8  (2) / circuit parts x 3  (0)"
                + " / logic cell x 2  (0)\"", describe(top()));
        press(game, A);
        leave(game);

        // Adding 6 scrap makes 8 and the other materials are restored, but 49 cr is one short of
        // 50, so the craft is refused and nothing is taken.
        w.addToInventory(w.all[World.ITEM_SCRAP_METAL].dupe(6));
        w.addToInventory(w.all[World.ITEM_CIRCUIT_FRAGMENTS].dupe(3));
        w.addToInventory(w.all[World.ITEM_LOGIC_CELL].dupe(2));
        w.player_money = 49;
        craft(game, "Craft Drones", 0, "Craft");
        assertEquals("TextBox \"Not enough money, human.\"", describe(top()));
        assertEquals(49, w.player_money);
        assertEquals(8, w.getNumberOfInInventory(World.ITEM_SCRAP_METAL));
        assertEquals(1, w.getNumberOfInInventory(World.ITEM_DRONE_U));
    }
}
