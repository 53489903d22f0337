/*
 * Plays the flight part of the game: leaving the station, moving and firing in space, and plan
 * steps that bring obstacle frames, enemies and megaships. It also covers damage, shield restores,
 * crashing, pausing and abandoning, and how a finished mission pays, logs itself and moves the
 * scene on. toSpace sets a plan and an id, uses the exit and runs frames until the launch ends.
 * shot and equip put entities and items straight into World. The frame counts are exact: the first
 * plan step arrives on frame 61 of the flight and the next one 160 frames later.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static com.dradaro.sq2kgs.entity.World.*;
import static org.junit.Assert.*;

import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.EnemyMovementBehaviour;
import com.dradaro.sq2kgs.entity.VelocityBehaviour;
import com.dradaro.sq2kgs.entity.World;
import com.dradaro.sq2kgs.uiengine.ListBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Launch, space flight, megaships, mission complete, pause in space. */
@RunWith(RobolectricTestRunner.class)
public class SpaceTest {

    /**
     * Copies the catalogue item and marks it equipped; the launch test shows an equipped flame
     * cannon becoming a gun on the ship.
     */
    private static void equip(int id) {
        World.InventoryItem item = world().all[id].dupe();
        item.equiped = true;
        world().addToInventory(item);
    }

    /** Sets the flight plan, leaves the station and plays the launch scene. */
    private static void toSpace(SQ2kGame game, String plan, int id) {
        world().missionString = plan;
        world().missionID = id;
        use(game, EVENT_LEAVE_STATION);
        // Caps the wait at 400 frames; the first test shows the launch still running after 150
        // frames and over by 210.
        for (int i = 0; i < 400 && world().state == STATE_GAME_LEAVE_STATION; i++)
            frame(game);
        assertEquals(STATE_GAME_SHOOTER, world().state);
    }

    private static String text() {
        return describe(top());
    }

    /** A player's bullet placed at (x, y); it is gone after its first hit. */
    private static void shot(float x, float y, int damage) {
        // An 8 by 8 entity whose damage sits in dammage, added to playerBullets so it is checked
        // against enemies like a fired shot.
        Entity b = new Entity(8, 8);
        b.x = x;
        b.y = y;
        b.dammage = damage;
        b.addBehaviour(new VelocityBehaviour(false));
        world().playerBullets.add(b);
    }

    @Test
    public void leavingNeedsAFlightPlanThenTheLaunchSceneLeadsIntoSpace() {
        SQ2kGame game = station(0);
        equip(ITEM_FLAME_CANNON);
        use(game, EVENT_LEAVE_STATION);
        // Without a plan the exit keeps the station state and Sally explains why.
        assertEquals(STATE_GAME_STATION, world().state);
        assertTrue(text(), text().startsWith("NamedTextBox [Sally] \"You don't have a flight plan"));
        readAll(game);

        world().missionString = "AAE";
        world().missionID = 11;
        // A uses the exit again, now that a plan is set.
        press(game, A);
        assertEquals(STATE_GAME_LEAVE_STATION, world().state);
        frames(game, 150);
        assertEquals("still launching", STATE_GAME_LEAVE_STATION, world().state);
        frames(game, 60);
        assertEquals(STATE_GAME_SHOOTER, world().state);
        Entity ship = world().player_ship;
        // The launch puts the ship at (80, 80) with 5 shield points, the level a restore refills
        // to.
        assertEquals(80, ship.x, 0);
        assertEquals(80, ship.y, 0);
        assertEquals(5, ship.dammage, 0);
        List<String> mind = new ArrayList<String>();
        // The behaviours in order are ship control, then the basic cannon from the starting
        // inventory, then the equipped flame cannon.
        for (Object b : ship.mind)
            mind.add(b.getClass().getSimpleName());
        assertEquals("the basic cannon and the flame cannon",
                Arrays.asList("PlayerShipBehaviour", "BasicGunBehaviour", "AutoGunBehaviour"), mind);
    }

    @Test
    public void swingingDronesFollowTheShipBetweenTheirTwoOffsets() {
        SQ2kGame game = station(0);
        equip(ITEM_DRONE_LR);
        toSpace(game, "AAE", 11);
        Entity ship = world().player_ship;
        // The drone lives in playerBullets, at index 0 before any shot is fired.
        Entity drone = world().playerBullets.get(0);
        float least = Float.MAX_VALUE, most = -Float.MAX_VALUE;
        // 70 frames cover a full swing: the x offset reaches -15 and 15 while y stays level with
        // the ship.
        for (int i = 0; i < 70; i++) {
            frame(game);
            assertEquals(ship.y, drone.y, 0);
            least = Math.min(least, drone.x - ship.x);
            most = Math.max(most, drone.x - ship.x);
        }
        assertEquals("aft", -15, least, 0.5);
        assertEquals("fore", 15, most, 0.5);
    }

    @Test
    public void spaceFlightMovesFiresAndBringsObstacleFramesAndEnemies() {
        SQ2kGame game = station(0);
        equip(ITEM_FLAME_CANNON);
        equip(ITEM_DRONE_U);
        toSpace(game, "AAE", 11);
        Entity ship = world().player_ship;
        Entity drone = world().playerBullets.get(0);

        // RIGHT then UP move the ship from (80, 80) to (90, 70); the UP drone keeps 15 above it.
        hold(game, RIGHT, 4);
        hold(game, UP, 4);
        assertEquals(90, ship.x, 0);
        assertEquals(70, ship.y, 0);
        assertEquals("the drone flies above the ship", ship.x, drone.x, 0);
        assertEquals(ship.y - 15, drone.y, 0);

        press(game, A);
        frame(game);
        // Index 0 is the drone and index 1 the new cannon shot.
        assertEquals(2, world().playerBullets.size());
        Entity cannon = world().playerBullets.get(1);
        float x = cannon.x;
        frame(game);
        assertTrue("the cannon shot flies right", cannon.x > x);
        hold(game, B, 8);
        boolean flame = false;
        // Flame shots are told apart by their damage of 1.
        for (Entity b : world().playerBullets)
            flame |= b.dammage == 1;
        assertTrue("the flame cannon fires while B is held", flame);

        // 61 - 19 - 1 = 41 frames: together with the 19 frames taken above, this stops one frame
        // short of frame 61, when the first plan step brings its frame.
        frames(game, 61 - 19 - 1);
        assertTrue(world().obs.isEmpty() && world().enemy.isEmpty());
        frame(game);
        assertEquals("the first plan step brings a frame", 1, world().obs.size());
        frames(game, 10);
        assertFalse("enemies come", world().enemy.isEmpty());
        // 1 + 10 + 149 = 160 frames since the first obstacle frame, so one more frame brings the
        // second.
        frames(game, 149);
        assertEquals(1, world().obs.size());
        frame(game);
        assertEquals("the next one 160 frames later", 2, world().obs.size());
    }

    @Test
    public void wallsCostShieldsARestoreRefillsThemAndACrashLosesATenth() {
        SQ2kGame game = station(0);
        world().player_money = 95;
        world().addToInventory(world().all[ITEM_SHIELD_RESTORE].dupe(1));
        toSpace(game, "A", 11); // a single frame: no enemies come
        Entity ship = world().player_ship;
        // 61 + 80 frames, well past the plan's only step.
        frames(game, 61 + 80);
        assertTrue(world().enemy.isEmpty());

        // Holding UP for 33 frames drives the ship into the top wall, costing one point and
        // starting invulnerability; 20 more frames against the wall cost nothing.
        hold(game, UP, 33);
        assertEquals("the top wall hits the ship", 4, ship.dammage, 0);
        assertTrue(ship.invunerable > 0);
        hold(game, UP, 20);
        assertEquals("invulnerable for a while", 4, ship.dammage, 0);

        // With one point left and no invulnerability, the next hit would empty the shields, so the
        // restore refills them to 5 and is used up.
        ship.dammage = 1;
        ship.invunerable = 0;
        frame(game);
        assertEquals("the shield restore refills", 5, ship.dammage, 0);
        assertEquals(0, world().getNumberOfInInventory(ITEM_SHIELD_RESTORE));

        // The same again with no restore left: the ship crashes and the flight ends at the
        // station.
        ship.dammage = 1;
        ship.invunerable = 0;
        frame(game);
        assertEquals(STATE_GAME_STATION, world().state);
        assertEquals(560, world().player_man.x, 0);
        assertEquals(70, world().player_man.y, 0);
        // A crash loses a tenth of 95, where 9.5 becomes 9, leaving 86.
        assertEquals(86, world().player_money);
        assertEquals("NamedTextBox [Mission Report] \"The Mission was a failure! / Lost 9cr.\"", text());
        readAll(game);
        // After a crash the engineer talks about repairing the shuttle.
        use(game, EVENT_TALK_ENGINEER);
        assertTrue(text(), text().contains("fix the shuttle up"));
    }

    @Test
    public void enemyShotsHurtAndHitPointsDropAndDropsGoIntoTheInventory() {
        SQ2kGame game = station(0);
        toSpace(game, "E", 11);
        Entity ship = world().player_ship;
        // The enemy shot lands within 12 frames and takes one of the ship's 5 points.
        world().shootBadAt(120, 80, ship, 5, 4);
        frames(game, 12);
        assertEquals("an enemy shot hurts", 4, ship.dammage, 0);

        Entity enemy = new Entity(16, 16);
        enemy.x = 130;
        enemy.y = 40;
        enemy.dammage = 10;
        enemy.addBehaviour(new EnemyMovementBehaviour(false, true, false, -1));
        world().enemy.add(enemy);
        // Two bullets hit in one frame: 10 - 4 - 3 = 3 left. The third shot below, worth 3, brings
        // the enemy to 0, so it dies and leaves enemy.
        shot(130, 40, 4);
        shot(132, 42, 3);
        frame(game);
        assertEquals("each bullet takes its damage", 3, enemy.dammage, 0);
        shot(130, 40, 3);
        frame(game);
        assertTrue(enemy.dead);
        assertFalse(world().enemy.contains(enemy));

        Entity pod = new Entity(16, 16);
        pod.x = ship.x;
        pod.y = ship.y;
        // A pod spawned on the ship is picked up the next frame. The inventory grows from the
        // basic cannon alone to two kinds, and lastResourceName names the new item.
        world().spawnResourceFrom(pod);
        frame(game);
        assertEquals("the pod goes into the inventory", 2, world().inventory.size());
        World.InventoryItem item = world().inventory.get(1);
        assertEquals(world().all[item.id].name, world().lastResourceName);
    }

    @Test
    public void shieldRestoreIsUsedOncePerDepletionAndInvulnerabilityIgnoresHits() {
        station(0);
        World w = world();
        // Two restores. Calling playerShipCollision directly skips the frame loop.
        w.addToInventory(w.all[ITEM_SHIELD_RESTORE].dupe(2));
        w.player_ship.dammage = 1;
        // At 1 point the hit would empty the shields, so one restore is spent and they return to
        // 5.
        w.playerShipCollision();
        assertEquals(5, w.player_ship.dammage, 0);
        assertEquals(1, w.getNumberOfInInventory(ITEM_SHIELD_RESTORE));
        w.playerShipCollision();
        assertEquals("invulnerable", 5, w.player_ship.dammage, 0);
        w.player_ship.invunerable = 0;
        // With invulnerability cleared, a hit at full shields costs one point and no restore,
        // since the shields are not emptied.
        w.playerShipCollision();
        assertEquals(4, w.player_ship.dammage, 0);
        assertEquals(1, w.getNumberOfInInventory(ITEM_SHIELD_RESTORE));
        assertFalse(w.crash);
    }

    @Test
    public void aDigitBringsAMegashipThatFallsWithItsLastGun() {
        SQ2kGame game = station(0);
        // A single digit step brings megaship 0 on mission 15; its alien speaks when it arrives at
        // frame 61.
        toSpace(game, "0", 15);
        frames(game, 61);
        assertTrue(text(), text().startsWith("NamedTextBox [Alien]"));
        readAll(game);
        Entity mega = world().enemy.get(0);
        world().player_ship.invunerable = 100000; // its guns fire all the time
        frames(game, 170);
        assertEquals("not complete while it lives", STATE_GAME_SHOOTER, world().state);

        // ship 0: guns at (8,6) and (8,11), and at (9,8) under armour (layer 2); guns on layer 3
        shot(mega.x + 9 * 8 + 4, mega.y + 8 * 8 + 4, 10);
        frame(game);
        // The first hit on (9, 8) clears the armour on layer 2 and leaves the gun on layer 3.
        assertEquals("the armour goes first", 0, world().megaship.getTileId(9, 8, 2));
        assertTrue(world().megaship.getTileId(9, 8, 3) != 0);
        shot(mega.x + 8 * 8 + 4, mega.y + 6 * 8 + 4, 10);
        shot(mega.x + 8 * 8 + 4, mega.y + 11 * 8 + 4, 10);
        frame(game);
        assertFalse(mega.dead);
        shot(mega.x + 9 * 8 + 4, mega.y + 8 * 8 + 4, 10);
        frame(game);
        assertTrue("the last gun destroys it", mega.dead);
        for (Entity part : new ArrayList<Entity>(world().inert))
            if (part.tiley == 45) { // a pod, not an explosion: touched, it goes into the inventory
                world().player_ship.x = part.x;
                world().player_ship.y = part.y;
                frame(game);
            }
        // Every item after the basic cannon must be a megaship part, with an id from computer to
        // armour.
        assertTrue(world().inventory.size() > 1);
        for (World.InventoryItem part : world().inventory.subList(1, world().inventory.size()))
            assertTrue(part.name, part.id >= ITEM_MEGA_SHIP_COMPUTER && part.id <= ITEM_MEGA_SHIP_ARMOR);
        // The wreck sinks for up to 400 frames before it leaves enemy, and only then does the
        // flight end.
        for (int i = 0; i < 400 && world().enemy.contains(mega); i++)
            frame(game);
        assertFalse("it sinks and is removed", world().enemy.contains(mega));
        for (int i = 0; i < 400 && world().state == STATE_GAME_SHOOTER; i++)
            frame(game);
        assertEquals(STATE_GAME_ARRIVE_STATION, world().state);
    }

    @Test
    public void aCompletedMissionPaysLogsItAndMovesSceneOneToTwo() {
        SQ2kGame game = station(0);
        world().player_money = 100;
        world().scene = 1;
        world().credsForMission = 10;
        toSpace(game, "E", 11);
        // 61 + 159 = 220 frames: the plan's E has not yet ended the flight, and frame 221 starts
        // the arrival.
        frames(game, 61 + 159);
        assertEquals(STATE_GAME_SHOOTER, world().state);
        frame(game);
        assertEquals(STATE_GAME_ARRIVE_STATION, world().state);
        for (int i = 0; i < 300 && world().state == STATE_GAME_ARRIVE_STATION; i++)
            frame(game);
        assertEquals(STATE_GAME_STATION, world().state);
        // A success lands the player at (464, 720), not at the (560, 70) used after a crash or an
        // abandon.
        assertEquals(464, world().player_man.x, 0);
        assertEquals(720, world().player_man.y, 0);
        assertEquals("NamedTextBox [Mission Report] \"This mission has been a success! / Earned 10cr\"", text());
        // 100 + 10 credits; id 11 fills slot 0, and finishing it at scene 1 moves the game to
        // scene 2.
        assertEquals(110, world().player_money);
        assertTrue(world().missionLog[0]);
        assertEquals(-1, world().missionID);
        assertNull(world().missionString);
        assertEquals(2, world().scene);
    }

    /** Completes the mission given at the scene given, as updateMission does at the plan's end. */
    private static void complete(int scene, int id) {
        World w = world();
        // missionPos 1 is past the single E step and the enemies are cleared, so updateMission
        // finishes the mission.
        w.state = STATE_GAME_SHOOTER;
        w.scene = scene;
        w.missionID = id;
        w.missionString = "E";
        w.missionPos = 1;
        w.enemy.clear();
        w.credsForMission = 5;
        assertTrue(w.updateMission());
    }

    @Test
    public void theNewestTiersMegashipMovesTheSceneOnAndTheLastOneWins() {
        SQ2kGame game = station(0);
        for (int scene = 3; scene <= 7; scene++) {
            // Id (scene - 2) * 10 + 5 is the fifth mission of the newest tier, so scene 3 gets 15
            // and scene 7 gets 55; each one moves the scene on and unlocks a tier.
            complete(scene, (scene - 2) * 10 + 5);
            assertEquals(scene + 1, world().scene);
            assertTrue(text(), text().contains("NEW MISSION TIER UNLOCKED"));
        }
        // Id 15 at scene 5 is an older tier's megaship, so the scene stays and no unlock is shown.
        complete(5, 15);
        assertEquals("an older megaship", 5, world().scene);
        assertFalse(text().contains("UNLOCKED"));
        complete(4, 23);
        assertEquals(4, world().scene);
        // Id 23 fills slot (2 - 1) * 5 + 2 - 1 = 7.
        assertTrue(world().missionLog[7]);
        boolean[] log = world().missionLog.clone();
        complete(4, -1);
        // 8 * 5 = 40 from eight completions so far: five in the loop, then 15, 23 and this -1.
        assertEquals("a random flight pays", 8 * 5, world().player_money);
        assertArrayEquals("but marks no slot", log, world().missionLog);

        // Id 65 is the fifth mission of tier 6 at scene 8: it fills slot 29 and wins the game. The
        // win text is expected with its line breaks shown as " / ".
        complete(8, 65);
        assertTrue(world().missionLog[29]);
        assertEquals(STATE_GAME_WIN, world().state);
        assertEquals("TextBox \"" + Dialogue.winText.replace("\n", " / ") + "\"", text());
        readAll(game);
        // Reading the win text returns the game to the station.
        assertEquals(STATE_GAME_STATION, world().state);
    }

    @Test
    public void startPausesSpaceWithResumeButtonsAndAbandon() {
        SQ2kGame game = station(0);
        world().player_money = 95;
        toSpace(game, "AAE", 11);
        press(game, START);
        assertEquals(Arrays.asList("Resume", "Abandon Mission", "Buttons"), options(top()));
        // movement counts flight frames: it stands still while the pause menu is up and rises by
        // one per frame after Resume.
        int movement = world().movement;
        frames(game, 20);
        assertEquals("the game stands still", movement, world().movement);
        choose(game, "Resume");
        assertNull(top());
        frames(game, 5);
        assertEquals(movement + 5, world().movement);

        press(game, START);
        choose(game, "Buttons");
        assertTrue(top() instanceof ListBox);
        // B closes the buttons list and returns to the pause menu.
        press(game, B);
        choose(game, "Abandon Mission");
        assertEquals(STATE_GAME_STATION, world().state);
        // Abandoning costs the same tenth as a crash: 95 - 9 = 86, and the player is back at x
        // 560.
        assertEquals(86, world().player_money);
        assertEquals(560, world().player_man.x, 0);
        assertEquals("NamedTextBox [Mission Report] \"The Mission was Abandonded! / Lost 9cr.\"", text());
    }
}
