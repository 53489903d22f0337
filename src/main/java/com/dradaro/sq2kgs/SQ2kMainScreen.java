/*
 * Drives the game's whole frame loop over one shared World. The constructor builds that World,
 * attaches the console with sprites, music and sounds, and loads four TMX maps into it. update()
 * then uses world.state to decide which plates, maps, entities and UI stack to draw and advance.
 * States change both here and inside World handlers reached through UIContainer and world.handle.
 * So this screen and World share the static world field, fadefrom, player positions and the frame
 * count. Most transitions written here fade to black and set fadefrom, so the next state fades
 * back in.
 */
package com.dradaro.sq2kgs;

import com.dradaro.engine.Game;
import com.dradaro.engine.Screen;
import com.dradaro.engine.android.implementation.AndroidGame;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;
import com.dradaro.sq2kgs.uiengine.NamedTextBox;
import com.dradaro.sq2kgs.uiengine.OptionsList;
import com.dradaro.sq2kgs.uiengine.UIContainer;

import davidiserovich.TMXLoader.TMXLoader;

import java.util.Random;

/**
 * Runs one frame per update() as a state machine on world.state, then always renders and ends the
 * frame. The only exception is an early return from the shooter state. A state that sets
 * world.fadefrom before switching gets one fade-in on the next state's first frame, which also
 * clears the flag.
 */
public class SQ2kMainScreen extends Screen{
    /**
     * Static, so any code reading SQ2kMainScreen.world sees the World built by the most recent
     * constructor call.
     */
    public static World world;
    Entity track;

    Random r = new Random();

    /**
     * Frame counter, incremented before any state runs, so the first frame sees 1. Some
     * transitions reset it to 0 so that slide-ins and timed overlays restart.
     */
    int fr = 0;
    /**
     * Counts 0..7 and wraps back to 0 on every eighth frame.
     */
    int coin = 0;
    /**
     * Grows by 0.05 per frame and is copied into world.f each frame.
     */
    float f = 1;

    ConsoleCore console;


    /**
     * The casts to AndroidGame throw ClassCastException if game is any other Game. world.console
     * is set before the maps load and before sounds are loaded.
     */
    public SQ2kMainScreen(Game game) {
        super(game);
        world = new World(game);
        console = new ConsoleCore(game);
        console.loadSprites("sprites.png", 128, 128);
        console.loadMusic();
        world.console = console;
        world.station = TMXLoader.readTMX("station.tmx", (AndroidGame) game);
        world.space = TMXLoader.readTMX("space.tmx", (AndroidGame) game);
        world.heads = TMXLoader.readTMX("heads.tmx", (AndroidGame) game);
        world.plates = TMXLoader.readTMX("plates.tmx", (AndroidGame) game);

        console.loadSounds();
    }


    @Override
    public void update(float delta) {
        // Paired with render() and frameEnd(33) at the bottom of update(). The shooter's early
        // return skips both.
        console.frameStart();

        fr++;
        f += 0.05f;
        world.floater += 0.1f;
        world.f = f;
        world.frames = fr;
        // True when fr % 10 is 6..9, so four frames in ten: fr=16 gives 6 (true), fr=15 gives 5
        // (false).
        boolean blink = (fr % 10 > 5);

        coin++;
        if (coin >= 4 * 2)
            coin = 0;

        switch (world.state){
            case World.STATE_MENU:
                // Two copies of plate 2 sit 160 apart and scroll as one loop: at fr=40 they are
                // drawn at x=40 and x=-120. Plates 4 and 5 slide in from opposite sides over the
                // first 160 frames, and plate 4 bobs 4 pixels on a sine. fr is not reset when
                // splash switches to menu, so the animation carries on without a jump.
                world.plates.rawdraw(fr%160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(fr%160-160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(0, 0, 3, console, 0,0,40,40);
                world.plates.rawdraw(160 - Math.min(160, fr), (int)(4 * Math.sin(fr/10f)), 4, console, 0,0,40,40);
                world.plates.rawdraw(Math.min(160, fr) - 160, 0, 5, console, 0,0,40,40);
                UIContainer.getContainer().update(world);
                UIContainer.getContainer().draw(world);
                break;

            case World.STATE_GAME_INTRO:
                // Frames 0 and 1 of every 100 flash plates 14 and 15 whatever introPart is. Parts
                // 0 and 5 alternate 14/15 on blink, parts 1..4 show plates 10..13, and any other
                // value draws no plate.
                if (fr%100==0)
                world.plates.rawdraw(0, 0, 14, console, 0,0,40,40);
                else if (fr%100==1)
                world.plates.rawdraw(0, 0, 15, console, 0,0,40,40);
                else
                switch (world.introPart){
                    case 0:
                        if (blink)
                        world.plates.rawdraw(0, 0, 14, console, 0,0,40,40);
                        else
                        world.plates.rawdraw(0, 0, 15, console, 0,0,40,40);
                        break;
                    case 1: world.plates.rawdraw(0, 0, 10, console, 0,0,40,40); break;
                    case 2: world.plates.rawdraw(0, 0, 11, console, 0,0,40,40); break;
                    case 3: world.plates.rawdraw(0, 0, 12, console, 0,0,40,40); break;
                    case 4: world.plates.rawdraw(0, 0, 13, console, 0,0,40,40); break;
                    case 5:
                        if (blink)
                            world.plates.rawdraw(0, 0, 14, console, 0,0,40,40);
                        else
                            world.plates.rawdraw(0, 0, 15, console, 0,0,40,40);
                        break;
                }

                // Unlike the menu state, the UI is drawn before it is updated here.
                UIContainer.getContainer().draw(world);
                if (world.fadefrom){
                    world.fadefrom = false;
                    console.fadeFromBlack();
                }

                UIContainer.getContainer().update(world);
                // Start skips the intro. The UI stack is emptied before handle(EVENT_BEGIN_GAME, ...)
                // so no intro dialog stays behind.
                if (world.game.getInput().getActions().start.press)
                {
                    UIContainer.getContainer().flush();
                    world.handle(World.EVENT_BEGIN_GAME, -1,world);
                }
                break;

            case World.STATE_GAME_STATION:
                // Tiles are 8x8
                int osx = (int)world.player_man.x - console.width/2;
                // Camera origin that centres the player. For example, with console.width 160 and
                // player x 100, osx is 20 and ptpx is 2. Integer division truncates toward zero,
                // so a negative osx rounds up rather than down.
                int osy = (int)world.player_man.y - console.height/2;
                world.xoffset = osx;
                world.yoffset = osy;
                int ptpx = osx / 8; // Per tile
                int ptpy = osy / 8;

                // Each layer is clipped to tiles ptpx..ptpx+21 by ptpy..ptpy+20 and shifted by the
                // camera. Layers 0..3 are stacked, and layer 4 or 5 is picked by blink to animate.
                world.station.rawdraw(- osx,  - osy, 0, console, ptpx, ptpy, ptpx+21, ptpy+20);
                world.station.rawdraw(- osx,  - osy, 1, console, ptpx, ptpy, ptpx+21, ptpy+20);
                world.station.rawdraw(- osx,  - osy, 2, console, ptpx, ptpy, ptpx+21, ptpy+20);
                world.station.rawdraw(- osx,  - osy, 3, console, ptpx, ptpy, ptpx+21, ptpy+20);
                if (blink)
                    world.station.rawdraw(- osx,  - osy, 4, console, ptpx, ptpy, ptpx+21, ptpy+20);
                else
                    world.station.rawdraw(- osx,  - osy, 5, console, ptpx, ptpy, ptpx+21, ptpy+20);

                // The station menu opens only when no UI is showing, so Start inside a dialog does
                // not stack another menu. "Return" differs from "Inventory" only in its last
                // argument, 1 instead of 0.
                if (world.game.getInput().getActions().start.press && UIContainer.getContainer().getStackSize()==0)
                {
                    OptionsList list = new OptionsList(world);
                    list.AddOption("Inventory", World.EVENT_SHOW_INVENTORY, 0);
                    list.AddOption("MAP", World.EVENT_SHOW_MAP, 0);
                    list.AddOption("Buttons", World.EVENT_SHOW_BUTTONS, 0);
                    list.AddOption("Quit game", World.EVENT_QUIT_GAME, 0);
                    list.AddOption("Return", World.EVENT_SHOW_INVENTORY,1);
                    UIContainer.getContainer().push(list);
                }

                world.player_man.draw(world);
                if (world.state == World.STATE_GAME_STATION && world.fadefrom){
                    world.fadefrom = false;
                    console.fadeFromBlack();
                }

                // While anything is on the UI stack, the player is frozen and console.flush() is
                // called every frame. freeze is not cleared anywhere in this class.
                if (UIContainer.getContainer().getStackSize() > 0)
                {
                    world.player_man.freeze = true;
                    console.flush();
                }
                // The player acts only on frames where the UI stack's update returns false.
                if (!UIContainer.getContainer().update(world))
                {
                    world.player_man.behave(world, null);
                }
                UIContainer.getContainer().draw(world);
                break;

            case World.STATE_GAME_SHOOTER:
                // Zero offsets make entities draw in screen coordinates with no camera.
                world.xoffset = 0;
                world.yoffset = 0;
                world.space.rawdraw(0,  0, 0, console, 0,0,40,40);
                Entity.drawAll(world.obs, world);
                Entity.drawAll(world.collectables, world);
                Entity.drawAll(world.enemy, world);
                Entity.drawAll(world.playerBullets, world);
                Entity.drawAll(world.inert, world);
                world.player_ship.draw(world);

                // Five-segment damage bar at x 2..34 in steps of 8: sprite 28 on the left, 29 in
                // the middle, 30 on the right. Each segment gets 8 while dammage is below its
                // threshold, otherwise 0. With dammage 2.5, the first two get 0 and the last three
                // get 8.
                world.console.drawSprite(2, 0, 28,(world.player_ship.dammage < 1f ?  8 : 0));
                world.console.drawSprite(10, 0, 29,(world.player_ship.dammage < 2f ?  8 : 0));
                world.console.drawSprite(18, 0, 29,(world.player_ship.dammage < 3f ?  8 : 0));
                world.console.drawSprite(26, 0, 29,(world.player_ship.dammage < 4f ?  8 : 0));
                world.console.drawSprite(34, 0, 30,(world.player_ship.dammage < 5f ?  8 : 0));

                // Bullets and enemies queued in the toBeAdded lists join the live lists here, once
                // per frame, after drawing and away from updateAll's loop over those lists.
                world.playerBullets.addAll(world.toBeAddedToPlayerBullets);
                world.toBeAddedToPlayerBullets.clear();
                world.enemy.addAll(world.toBeAddedToEnemy);
                world.toBeAddedToEnemy.clear();

                // Post-decrement, so a timer of 3 shows the banner for three frames, after which
                // the value keeps falling below zero. The name is centred in a 56-pixel span from
                // x 96: a width of 20 gives os 18 and text at x 114.
                if (world.lastResourceTimer-- > 0){
                    world.drawBox(88,0,9,3);
                    int sw = world.measureString(world.lastResourceName);
                    int os = (56 - sw)/2;
                    world.drawText(world.lastResourceName, os+96, 8);
                }

                // Shooter pause menu, opened only when no UI is showing. "Resume" passes -1 as its
                // value.
                if (world.game.getInput().getActions().start.press && UIContainer.getContainer().getStackSize()==0)
                {
                    OptionsList list = new OptionsList(world);
                    list.AddOption("Resume", World.EVENT_JUST_POP, -1);
                    list.AddOption("Abandon Mission", World.EVENT_ABANDON_MISSION, 0);
                    list.AddOption("Buttons", World.EVENT_SHOW_BUTTONS, 0);
                    UIContainer.getContainer().push(list);
                }

                // Gameplay advances only with an empty UI stack. Otherwise only the UI updates and
                // draws, which pauses the shooter.
                if (UIContainer.getContainer().getStackSize() == 0) {
                    world.score += world.movementRate;
                    world.movement += world.movementRate;
                    world.player_ship.behave(world, null);
                    Entity.updateAll(world.obs, world);
                    Entity.updateAll(world.collectables, world);
                    Entity.updateAll(world.enemy, world);
                    Entity.updateAll(world.playerBullets, world);
                    Entity.updateAll(world.inert, world);

                    // fr was zeroed on entering the shooter, so plate 9 blinks only during the
                    // first 60 frames. Gun plates 19, 20 or 21 show above the ship in the first
                    // 100 frames on the opposite blink phase, and nothing shows with neither gun.
                    if (fr < 60 && blink) {
                        world.plates.rawdraw(0, 0, 9, console, 0, 0, 40, 40);
                    }

                    if (fr < 100 && !blink) {
                        if (world.hasXGun && !world.hasOGun)
                            world.plates.rawdraw((int)world.player_ship.x-12, (int)world.player_ship.y-32, 19, console, 0, 0, 40, 40);
                        else if (world.hasOGun && !world.hasXGun)
                            world.plates.rawdraw((int)world.player_ship.x-12, (int)world.player_ship.y-32, 20, console, 0, 0, 40, 40);
                        else if (world.hasOGun && world.hasXGun)
                            world.plates.rawdraw((int)world.player_ship.x-16, (int)world.player_ship.y-32, 21, console, 0, 0, 40, 40);
                    }

                    // Called on four frames in ten. Whether an enemy actually appears is decided
                    // inside World.
                    if (blink)
                        world.addEnemy();

                    // One updateMission call per 160 units of movement, keeping the remainder: at
                    // 162 the count drops to 2. On a true result, the rest of this frame,
                    // including the crash check, is skipped.
                    if (world.movement > 160) {
                        world.movement -= 160;
                        if (world.updateMission())
                            return;
                    }
                    if (world.fadefrom) {
                        world.fadefrom = false;
                        console.fadeFromBlack();
                    }
                    // A crash costs a tenth of player_money by integer division: 1234 loses 123,
                    // and under 10 credits nothing is lost. The report box pushed here makes the
                    // station state open with the player frozen, at 560,70.
                    if (world.crash) {
                        console.pfail();
                        world.crash = false;
                        world.crashed = true;
                        console.crazyFadeToBlack();
                        world.fadefrom = true;
                        world.state = World.STATE_GAME_STATION;
                        long lost = world.player_money / 10;
                        world.player_money -= lost;
                        UIContainer.getContainer().push(new NamedTextBox("Mission Report", "The Mission was a failure!\nLost " + lost + "cr.", 0, console.height - 32, 18, 4, world));
                        world.player_man.x = 560;
                        world.player_man.y = 70;
                        console.playStationMusic();
                    }
                }else{
                    UIContainer.getContainer().update(world);
                    world.console.flush();
                    UIContainer.getContainer().draw(world);
                }
                break;

            case World.STATE_GAME_LEAVE_STATION:
                world.plates.rawdraw(fr%160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(fr%160-160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(0, 0, 8, console, 0,0,40,40);
                UIContainer.getContainer().update(world);
                UIContainer.getContainer().draw(world);

                // The ship creeps at 0.5 per frame up to x 100, then flashes and moves 1 per
                // frame. Past 120, plate 17 is drawn over it.
                if (world.player_ship.x < 100)
                    world.player_ship.x+=0.5f;
                else {
                    world.player_ship.flash = true;
                    world.player_ship.x+=1f;
                }

                if (world.player_ship.x > 120)
                    world.plates.rawdraw(0, 0, 17, console, 0,0,40,40);

                world.player_ship.draw(world);
                if (world.fadefrom) {
                    world.fadefrom = false;
                    console.fadeFromBlack();
                    console.playLaunchMusic();
                }

                // Past x 180 the shooter starts with fr at 0, which the timed overlays in the shooter
                // state rely on. A missionID of -1 picks a random track from 0..4. Otherwise tracks
                // cycle by mission, so missionID 7 gives (7-1) % 5 = 1.
                if (world.player_ship.x > 180)
                {
                    console.fadeToBlack();
                    world.state = World.STATE_GAME_SHOOTER;
                    world.fadefrom = true;
                    fr = 0;
                    world.player_ship.x = 80;
                    world.player_ship.y = 80;
                    if (world.missionID == -1)
                        console.playShooterMusic(world.r.nextInt(5));
                    else
                        console.playShooterMusic((world.missionID-1) % 5);
                }
                break;

            case World.STATE_GAME_ARRIVE_STATION:
                world.plates.rawdraw(fr%160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(fr%160-160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(0, 0, 6, console, 0,0,40,40);

                // One pixel per frame. Past 100 the station state takes over, with the player
                // placed at 464,720.
                world.player_ship.x += 1f;
                world.player_ship.draw(world);
                if (world.fadefrom) {
                    world.fadefrom = false;
                    console.fadeFromBlack();
                    console.playLaunchMusic();
                }

                if (world.player_ship.x > 100)
                {
                    console.fadeToBlack();
                    world.state = World.STATE_GAME_STATION;
                    world.fadefrom = true;
                    world.player_man.x = 464;
                    world.player_man.y = 720;
                    fr = 0;
                    console.playStationMusic();
                }
                break;

            case World.STATE_GAME_OVER:
                if (world.fadefrom) {
                    world.fadefrom = false;
                    console.fadeFromBlack();
                }

                // Controls
                if (world.game.getInput().getActions().start.press)
                {
                    console.psel();
                    console.fadeToBlack();
                    world.state = World.STATE_SPLASH;
                    world.fadefrom = true;
                }
                break;

            case World.STATE_BOOT:
                // Plate 7 slides in vertically
                world.plates.rawdraw(0, Math.min(fr, 56)-64, 7, console, 0,0,40,40);
                if (fr==56) {
                    console.psel();
                }else if (fr >= 72) {
                    console.fadeToBlack();
                    world.state = World.STATE_SPLASH;
                    world.fadefrom = true;
                    fr = 0;
                    console.playTitleMusic();
                }
                break;

            case World.STATE_SPLASH:
                world.plates.rawdraw(fr%160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(fr%160-160, 0, 2, console, 0,0,40,40);
                world.plates.rawdraw(0, 0, 3, console, 0,0,40,40);
                world.plates.rawdraw(160 - Math.min(160, fr), (int)(4 * Math.sin(fr/10f)), 4, console, 0,0,40,40);
                world.plates.rawdraw(Math.min(160, fr) - 160, 0, 5, console, 0,0,40,40);

                // Start or fire opens the menu with New Game and Load Game. The UI stack is
                // emptied first, so only this list is showing.
                if (world.game.getInput().getActions().start.press  || world.game.getInput().getActions().fire.press)
                {
                    world.console.psel();
                    UIContainer.getContainer().flush();
                    world.state = World.STATE_MENU;
                    OptionsList ol = new OptionsList(world, false);
                    ol.AddOption("New Game", World.EVENT_NEW_GAME, 0);
                    ol.AddOption("Load Game", World.EVENT_LOAD, 0);
                    UIContainer.getContainer().push(ol);
                }

                if (world.fadefrom)
                {
                    console.fadeFromBlack();
                    world.fadefrom = false;
                }
                break;

            case World.STATE_GAME_WIN:
                // Same flicker on frames 0 and 1 of every 100 as the intro, over plate 23.
                if (fr%100==0)
                    world.plates.rawdraw(0, 0, 14, console, 0,0,40,40);
                else if (fr%100==1)
                    world.plates.rawdraw(0, 0, 15, console, 0,0,40,40);
                else
                world.plates.rawdraw(0,  0, 23, console, 0,0,40,40);

                if (world.fadefrom) {
                    console.fadeFromBlack();
                    world.fadefrom = false;
                }

                 UIContainer.getContainer().update(world);
                 UIContainer.getContainer().draw(world);
                break;
        }

        console.render();
        console.frameEnd(33);
    }

    @Override
    public void paint(float delta) {
    }

    @Override
    public void pause() {
        try {
            // Any exception is swallowed, including a null world, console or current music, so
            // pausing never fails.
            world.console.current.stop();
        }catch (Exception e){}
    }

    @Override
    public void resume() {
        // Checks each link for null instead of catching, so resume does nothing before music has
        // been set.
        if (world != null && world.console != null && world.console.current != null)
            world.console.current.play();
    }

    @Override
    public void dispose() {
        System.out.println("GOING DOWN!");
    }

    @Override
    public void backButton() {

    }
}
