/*
 * Talks to the two station mission givers through their event ids and checks the choice lists they
 * open. It also checks which tiers each scene unlocks, what taking or cancelling a mission writes
 * into World, and which rows are marked done. Thom's missions set a fixed missionString, missionID
 * and credsForMission. Dave's plans are random strings with one length per flight type, and they
 * set missionID to -1. Mission ids read as tier times ten plus place in the tier, and the asserted
 * missionLog slots fit (tier - 1) * 5 + place - 1, so id 21 is slot 5 and id 33 is slot 12.
 */
package com.dradaro.sq2kgs;

import static com.dradaro.sq2kgs.Harness.*;
import static org.junit.Assert.*;

import com.dradaro.sq2kgs.entity.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Thom's missions and Dave's random flight plans. */
@RunWith(RobolectricTestRunner.class)
public class MissionBoardTest {
    /**
     * Event ids passed to talkTo for the two givers.
     */
    static final int THOM = 5, DAVE = 6;

    /**
     * Expected tier menu: one entry per unlocked tier from 1 to n, then back; n = 0 gives only
     * back.
     */
    static List<String> tiers(int n) {
        List<String> tiers = new ArrayList<String>();
        for (int t = 1; t <= n; t++)
            tiers.add("Mission Tier " + t);
        tiers.add("back");
        return tiers;
    }

    @Test
    public void thomListsTheTiersMissionsAndLocksTheTakenOneIn() {
        SQ2kGame game = station(4);
        world().missionLog[5] = true;  // Science station 44 (id 21) done
        talkTo(game, THOM, "Thom");
        // station(4) opens two tiers, and tier 2's first row will carry # because slot 5 is set.
        assertEquals(tiers(2), options(top()));
        choose(game, "Mission Tier 2");
        assertEquals(Arrays.asList("Science station 44 #", "Crusher shutdown", "Station situation",
                "Megaship internals", "Megaship two", "Cancel"), options(top()));
        choose(game, "Crusher shutdown");
        assertEquals("NamedTextBox [Thom] \"The crusher facility at sector 890 has become active again."
                + " / Go shut it down for good.\"", describe(top()));
        readAll(game);
        assertEquals(Arrays.asList("TAKE MISSION", "CANCEL"), options(top()));
        choose(game, "TAKE MISSION");
        // The plan string is fixed for this mission, and the pay asserted next is 4 * 22 = 88, the
        // number given to station() times the mission id.
        assertEquals("AACCCCAEACCCCECCCCCCCCAEACCCCCCCCAE", world().missionString);
        assertEquals(22, world().missionID);
        assertEquals(4 * 22, world().credsForMission);
        assertTrue(describe(top()).startsWith("NamedTextBox [Thom] \"OK, I've locked that"));
        readAll(game);
        assertNull(top());
    }

    @Test
    public void tiersOpenByScene() {
        SQ2kGame game = station(0);
        talkTo(game, THOM, "Thom");
        // Scenes 0 and 2 give words only and leave no list on top.
        assertNull("scene 0: words only", top());
        world().scene = 2;
        talkTo(game, THOM, "Thom");
        assertNull("scene 2: words only", top());

        world().scene = 1;
        talkTo(game, THOM, "Thom");
        assertEquals(tiers(1), options(top()));
        choose(game, "Mission Tier 1");
        assertEquals(Arrays.asList("Explore the asteroid belt.", "Cancel"), options(top()));
        choose(game, "Explore the asteroid belt.");
        assertTrue(describe(top()).startsWith("NamedTextBox [Thom] \"This is an easy one."));
        readAll(game);
        press(game, B);                // TAKE MISSION / CANCEL, back to the list
        choose(game, "Cancel");
        choose(game, "back");
        assertNull(top());

        // Indexed by scene: scene 3 still has one tier and each later scene adds one, up to six at
        // scene 8; the loop never reads entries 0 to 2.
        int[] tiersAtScene = {1, 1, 1, 1, 2, 3, 4, 5, 6};
        for (int scene = 3; scene <= 8; scene++) {
            world().scene = scene;
            talkTo(game, THOM, "Thom");
            assertEquals("scene " + scene, tiers(tiersAtScene[scene]), options(top()));
            choose(game, "back");
            assertNull(top());
        }
    }

    @Test
    public void cancelGivesThomsWordsAndTheTierListAgain() {
        SQ2kGame game = station(3);
        talkTo(game, THOM, "Thom");
        choose(game, "Mission Tier 1");
        choose(game, "Weapons lab raid");
        readAll(game);
        choose(game, "CANCEL");
        assertEquals("NamedTextBox [Thom] \"That sound too tough? / OK / Anything else I can do for you?\"",
                describe(top()));
        readAll(game);
        assertEquals(tiers(1), options(top()));
        choose(game, "Mission Tier 1");
        choose(game, "Cancel");
        assertEquals(tiers(1), options(top()));
        // Cancelling leaves no plan: missionString stays null and missionID stays -1.
        assertNull(world().missionString);
        assertEquals(-1, world().missionID);
    }

    @Test
    public void aFinishedMissionIsMarkedOnItsOwnRow() {
        SQ2kGame game = station(5);
        World w = world();
        w.missionID = 33;              // tier 3, third mission: "high time"
        w.missionString = "E";         // the flight's last step is done, no enemy left
        w.missionPos = 1;
        assertTrue(w.updateMission());
        frames(game, 140);             // the arrival scene, back at the station
        assertEquals(World.STATE_GAME_STATION, w.state);
        readAll(game);                 // the mission report
        talkTo(game, THOM, "Thom");
        choose(game, "Mission Tier 3");
        // Id 33 is third in tier 3, so only that row carries the # mark.
        assertEquals(Arrays.asList("mega problems", "Science Mess", "high time #", "slash and burn",
                "Megaship three", "Cancel"), options(top()));
    }

    @Test
    public void daveLocksInShortMediumAndLongRandomPlans() {
        SQ2kGame game = station(3);
        String[] flights = {"Short flight", "medium flight", "long flight"};
        // Plan length before the closing E: short 6, medium 12, long 24.
        int[] steps = {6, 12, 24};
        for (int i = 0; i < 3; i++) {
            // Set to a mission id on each pass so the assertion below shows that Dave's plan
            // clears it to -1.
            world().missionID = 11;
            talkTo(game, DAVE, "Dave");
            assertEquals(Arrays.asList("Short flight", "medium flight", "long flight", "Explain...", "cancel"),
                    options(top()));
            choose(game, flights[i]);
            String plan = world().missionString;
            // Each step is one of E, S, A, P, C, L, W, followed by a final E.
            assertTrue(plan, plan.matches("[ESAPCLW]{" + steps[i] + "}E"));
            assertEquals(-1, world().missionID);
            // At station(3) the pay is 3 * 10 times the flight type: 30, 60 and 90.
            assertEquals(3 * 10 * (i + 1), world().credsForMission);
            assertTrue(describe(top()).startsWith("NamedTextBox [Dave]"));
            readAll(game);
        }
    }

    @Test
    public void daveExplainsOrCancelsWithoutAPlanAndBelowScene3OnlyTalks() {
        SQ2kGame game = station(3);
        for (String option : new String[] {"Explain...", "cancel"}) {
            talkTo(game, DAVE, "Dave");
            choose(game, option);
            assertTrue(describe(top()).startsWith("NamedTextBox [Dave]"));
            readAll(game);
            assertNull(top());
            assertNull(world().missionString);
        }
        // Below scene 3 Dave only talks and opens no list.
        world().scene = 2;
        talkTo(game, DAVE, "Dave");
        assertNull(top());
        assertNull(world().missionString);
    }
}
