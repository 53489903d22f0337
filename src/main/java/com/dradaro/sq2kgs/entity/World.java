/*
 * Holds the whole game's mutable state and acts as the CommandHandler that menus and dialogue
 * boxes call back with an event id and a value. Talking at the station pushes dialogue boxes whose
 * follow-up events open mission, shop, crafting and save menus. Confirming a mission stores a
 * flight-plan string, and leaving the station resets the shooter and builds the ship's guns and
 * drones from equipped items. updateMission then uses up one plan letter per call to add obstacle
 * frames or megaships, pays credits at the end and may advance scene, which in turn sets shop
 * stock, enemy strength and resource drops. Spawning, text and box drawing helpers use the
 * externally assigned console, so console must be set before they run.
 */
package com.dradaro.sq2kgs.entity;

import com.dradaro.engine.Game;
import com.dradaro.engine.android.implementation.AndroidGame;
import com.dradaro.sq2kgs.ConsoleCore;
import com.dradaro.sq2kgs.Dialogue;
import com.dradaro.sq2kgs.Storage;
import com.dradaro.sq2kgs.entity.enemyWeapons.ShootForwardBehaviour;
import com.dradaro.sq2kgs.entity.enemyWeapons.ShootPlayerBehaviour;
import com.dradaro.sq2kgs.entity.weapons.AutoGunBehaviour;
import com.dradaro.sq2kgs.entity.weapons.BasicGunBehaviour;
import com.dradaro.sq2kgs.entity.weapons.BlasterGunBehaviour;
import com.dradaro.sq2kgs.entity.weapons.HomingGunBehaviour;
import com.dradaro.sq2kgs.entity.weapons.RandomGunBehaviour;
import com.dradaro.sq2kgs.entity.weapons.VortexGunBehaviour;
import com.dradaro.sq2kgs.uiengine.CommandHandler;
import com.dradaro.sq2kgs.uiengine.CraftTable;
import com.dradaro.sq2kgs.uiengine.Inventory;
import com.dradaro.sq2kgs.uiengine.ListBox;
import com.dradaro.sq2kgs.uiengine.NamedTextBox;
import com.dradaro.sq2kgs.uiengine.OptionsList;
import com.dradaro.sq2kgs.uiengine.Sell;
import com.dradaro.sq2kgs.uiengine.Shop;
import com.dradaro.sq2kgs.uiengine.TextBox;
import com.dradaro.sq2kgs.uiengine.UIContainer;
import com.dradaro.sq2kgs.uiengine.UIMap;

import davidiserovich.TMXLoader.TMXLoader;
import davidiserovich.TMXLoader.TileMapData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements CommandHandler so every UI widget built here can be handed this instance and later
 * route its chosen option back into handle(command, val, world).
 */
public class World implements CommandHandler{
	/**
	 * Static, but set from the constructor through an instance, so the most recently constructed
	 * World decides the Game that every instance sees; it is cast to AndroidGame when the megaship
	 * map is loaded.
	 */
	public static Game game;
	/**
	 * Not assigned anywhere in this class; it must be set before any method that reads
	 * console.width or console.height, plays a sound, fades or draws, which covers most of handle
	 * and all the spawn and draw helpers.
	 */
	public ConsoleCore console;
	/**
	 * Station interaction events 0 to 14, kept apart from the menu events at 129 and above; every
	 * case label in handle must be distinct, and Java rejects duplicate constant labels at compile
	 * time.
	 */
	public static final int EVENT_LEAVE_STATION = 0;
	public static final int EVENT_TALK_ENGINEER = 1;
	public static final int EVENT_TALK_SHOP_L = 2;
	public static final int EVENT_TALK_SHOP_R = 3;
	public static final int EVENT_TALK_CPTN = 4;
	public static final int EVENT_TALK_QUEST_U = 5;
	public static final int EVENT_TALK_QUEST_D = 6;
	public static final int EVENT_TALK_PERSON_A = 7;
	public static final int EVENT_TALK_PERSON_B = 8;
	public static final int EVENT_TALK_PERSON_C = 9;
	public static final int EVENT_TALK_PERSON_D = 10;
	public static final int EVENT_TALK_PERSON_E = 11;
	public static final int EVENT_USE_DOOR = 12;
	public static final int EVENT_YOUR_DOOR = 13;
	public static final int EVENT_MACHINE = 14;
	
	/**
	 * Menu and flow events; most are sent back by OptionsList, TextBox and NamedTextBox together
	 * with a val that chooses a branch inside the matching case of handle.
	 */
	public static final int EVENT_SHOW_INVENTORY = 129;
	public static final int EVENT_SHOW_SHOP = 130;
	public static final int EVENT_SHOW_WC = 131;
	public static final int EVENT_SHOW_BS = 132;
	public static final int EVENT_NEW_GAME=133;
	public static final int EVENT_LOAD = 134;
	public static final int EVENT_SAVE_PROMPT = 135;
	public static final int EVENT_SAVE_YES = 136;
	public static final int EVENT_SHOW_MISSION_TIERS = 137;
	public static final int EVENT_SHOW_MISSIONS = 138;
	public static final int EVENT_SHOW_MISSION_DETAILS = 139;
	public static final int EVENT_SELECT_MISSION = 140;
	public static final int EVENT_CONFIRM_MISSION=141;
	public static final int EVENT_QUIT_GAME=142;
	public static final int EVENT_RANDOM_FLIGHT = 143;
	public static final int EVENT_RANDOM_CHOOSE = 144;
	public static final int EVENT_MANAGE_EQUIPMENT=145;
	/**
	 * The intro is a chain: each page's TextBox carries the next page's event, from 200 through
	 * 204, and page five carries EVENT_BEGIN_GAME.
	 */
	public static final int EVENT_INTRO_PAGE1 = 200;
	public static final int EVENT_INTRO_PAGE2 = 201;
	public static final int EVENT_INTRO_PAGE3 = 202;
	public static final int EVENT_INTRO_PAGE4 = 203;
	public static final int EVENT_INTRO_PAGE5= 204;
	public static final int EVENT_BEGIN_GAME = 205;
	public static final int EVENT_SHOW_CRAFTING = 206;
	public static final int EVENT_SHOW_BUTTONS = 207;
	public static final int EVENT_JUST_POP = 208;
	public static final int EVENT_ABANDON_MISSION = 209;
	public static final int EVENT_HELP_MENU = 210;
	public static final int EVENT_SHOW_MAP = 211;
	public static final int EVENT_BE_AT_STATION = 212;
	public static final int EVENT_WIN_GAME = 213;
	public static final int EVENT_UNLOCK_GAME = 214;
	public static final int EVENT_GAME_UNLOCKED = 215;
	/**
	 * Item categories stored in InventoryItem.type; the constants do not decide where an item is
	 * stored, since the id ranges below do that.
	 */
	public static final int INV_TYPE_CONSUMABLE = 0;
	public static final int INV_TYPE_EQUIPMENT = 1;
	public static final int INV_TYPE_RESOURCE = 2;
	public static final int INV_TYPE_SPECIAL = 3;

	/**
	 * Resource ids 0 to 29 double as indices into all; repopulateStores sells ids from 0 up to
	 * min(scene*6,24), and spawnResourceFrom drops random ids below getMaxResourceForCurrentScene,
	 * so the ids must stay contiguous from zero.
	 */
	public static final int ITEM_SCRAP_METAL = 0;
	public static final int ITEM_SCRAP_PLASTIC = 1;
	public static final int ITEM_CIRCUIT_FRAGMENTS = 2;
	public static final int ITEM_LOGIC_CELL = 3;
	public static final int ITEM_WEAPON_PARTS = 4;
	public static final int ITEM_LOADING_MECHANISM = 5;
	public static final int ITEM_STEEL_PLATE = 6;
	public static final int ITEM_PLASTIC_SHEET = 7;
	public static final int ITEM_PROCESSOR = 8;
	public static final int ITEM_FPGA = 9;
	public static final int ITEM_CANNON = 10;
	public static final int ITEM_LONG_SIGHT = 11;
	public static final int ITEM_TITANIUM = 12;
	public static final int ITEM_NEOCOMPOSIT = 13;
	public static final int ITEM_FLIGHT_COMPUTER = 14;
	public static final int ITEM_AI_CORE = 15;
	public static final int ITEM_BLAST_CHAMBER = 16;
	public static final int ITEM_FAST_LOADER = 17;
	public static final int ITEM_UNKNOWN_METAL = 18;
	public static final int ITEM_UNKNOWN_SYNTHETIC = 19;
	public static final int ITEM_UNKNOWN_PROCESSOR = 20;
	public static final int ITEM_LIVING_BRAIN = 21;
	public static final int ITEM_HYPER_WEAPON = 22;
	public static final int ITEM_AUTO_AIM = 23;
	public static final int ITEM_ENERGY_CRYSTAL = 24;
	public static final int ITEM_FOCUS_LENS = 25;
	public static final int ITEM_LASER_REFRACTOR = 26;
	public static final int ITEM_MISSILE_HULL = 27;
	public static final int ITEM_METAL_RODS = 28;
	public static final int ITEM_FUEL_CELL = 29;

	/**
	 * Drone ids 100 to 120 form one contiguous block of 21; repopulateStores loops over
	 * ITEM_DRONE_U plus up to 21 and createEquipment switches on each id, so a new drone needs a
	 * slot here, an entry in all and a case there.
	 */
	public static final int ITEM_DRONE_U = 100;
	public static final int ITEM_DRONE_D = 101;
	public static final int ITEM_DRONE_L = 102;
	public static final int ITEM_DRONE_R = 103;
	public static final int ITEM_DRONE_LR = 104;
	public static final int ITEM_DRONE_UD = 105;
	public static final int ITEM_DRONE_O = 106;
	public static final int ITEM_DRONE_F_U = 107;
	public static final int ITEM_DRONE_F_D = 108;
	public static final int ITEM_DRONE_F_L = 109;
	public static final int ITEM_DRONE_F_R = 110;
	public static final int ITEM_DRONE_F_LR = 111;
	public static final int ITEM_DRONE_F_UD = 112;
	public static final int ITEM_DRONE_F_O = 113;
	public static final int ITEM_DRONE_T_U = 114;
	public static final int ITEM_DRONE_T_D = 115;
	public static final int ITEM_DRONE_T_L = 116;
	public static final int ITEM_DRONE_T_R = 117;
	public static final int ITEM_DRONE_T_LR = 118;
	public static final int ITEM_DRONE_T_UD = 119;
	public static final int ITEM_DRONE_T_O = 120;
	/**
	 * Weapon ids 140 to 165 form a contiguous block of 26 that repopulateStores walks from
	 * ITEM_BASIC_CANNON; each id also needs a case in createEquipment or equipping it adds nothing
	 * to the ship.
	 */
	public static final int ITEM_BASIC_CANNON = 140;
	public static final int ITEM_ENERGY_CANNON = 141;
	public static final int ITEM_FLAME_CANNON = 142;
	public static final int ITEM_MISSILES = 143;
	public static final int ITEM_MICRO_MISSILES = 144;
	public static final int ITEM_BLASTER = 145;
	public static final int ITEM_HARPOON_GUN = 146;
	public static final int ITEM_PRISM_GUN = 147;
	public static final int ITEM_VORTEX_CANNON = 148;
	public static final int ITEM_WAVE_BEAM = 149;
	public static final int ITEM_TWIN_CANNON = 150;
	public static final int ITEM_BLADE_BLASTER = 151;
	public static final int ITEM_MEGA_CANNON = 152;
	public static final int ITEM_BASIC_CANNON_TRIPPLE = 153;
	public static final int ITEM_ENERGY_CANNON_TWIN = 154;
	public static final int ITEM_FLAME_CANNON_BOMB = 155;
	public static final int ITEM_HEAT_MISSILES = 156;
	public static final int ITEM_MICRO_SWARM = 157;
	public static final int ITEM_V_BLASTER = 158;
	public static final int ITEM_HARPOON_REPEATER = 159;
	public static final int ITEM_PRISM_BOMB = 160;
	public static final int ITEM_VORTEX_REACTOR = 161;
	public static final int ITEM_FORCE_BEAM = 162;
	public static final int ITEM_QUAD_CANNON = 163;
	public static final int ITEM_BLADE_TRIO = 164;
	public static final int ITEM_MEGA_ULTRA_CANNON = 165;
	/**
	 * Catalogue of item templates, indexed by item id; 200 slots, so most indices are null (30 to
	 * 50, 56 to 59, 72 to 99, 121 to 139, 166 to 199), and every loop over it checks for null.
	 */
	public InventoryItem[] all;
	
	/**
	 * Megaship parts 51 to 55; spawnMegaResourceFrom picks one of these five by adding
	 * r.nextInt(5) to ITEM_MEGA_SHIP_COMPUTER.
	 */
	public static final int ITEM_MEGA_SHIP_COMPUTER = 51;
	public static final int ITEM_MEGA_SHIP_WEAPON = 52;
	public static final int ITEM_MEGA_SHIP_AI = 53;
	public static final int ITEM_MEGA_SHIP_SHIELDS = 54;
	public static final int ITEM_MEGA_SHIP_ARMOR = 55;
	/**
	 * Special items 60 to 71; ordinary drops use 60 to 70 through r.nextInt(11)+ITEM_MINERALS, so
	 * the shield restore at 71 is never dropped and only reaches the inventory through the shop
	 * list.
	 */
	public static final int ITEM_MINERALS = 60;
	public static final int ITEM_SALVAGE = 61;
	public static final int ITEM_CARGO = 62;
	public static final int ITEM_SECRETS = 63;
	public static final int ITEM_GEMS = 64;
	public static final int ITEM_RARE_PLANTS = 65;
	public static final int ITEM_GOLD_BARS = 66;
	public static final int ITEM_DATA_DISK= 67;
	public static final int ITEM_PLATINUM = 68;
	public static final int ITEM_PALADIUM = 69;
	public static final int ITEM_UNKNOWN_GEMS = 70;
	public static final int ITEM_SHIELD_RESTORE = 71;

	private boolean isFullGameboolean = false;
	/**
	 * File name written by persistFullGamePersmission through the engine's file IO.
	 */
	private String fullGameFile = "FullGamePermission.file";
	public static final String SKU_10000_CR = "buy10000credits";
	public static final String SKU_1000_CR = "buy1000credits";
	public static final String SKU_ITEM_BUNDLE = "buyItemBundle";
	public static final String SKU_ITEM_BUNDLE_RARE = "buyrareitembundle";
	
	/**
	 * Values for state, which the caller's game loop reads to pick what to update and draw; handle
	 * and updateMission move between them.
	 */
	public static final int STATE_MENU = 0;
	public static final int STATE_GAME_INTRO = 1;
	public static final int STATE_GAME_STATION = 2;
	public static final int STATE_GAME_SHOOTER = 3;
	public static final int STATE_GAME_LEAVE_STATION = 4;
	public static final int STATE_GAME_ARRIVE_STATION = 5;
	public static final int STATE_GAME_OVER = 6;
	public static final int STATE_BOOT = 7;
	public static final int STATE_SPLASH = 8;
	public static final int STATE_GAME_WIN = 9;

	public static final int playerLives = 5;//lives in game
	/**
	 * Starts at 100 for a fresh World, but newGame sets it to 0, so a game begun through
	 * EVENT_BEGIN_GAME starts with no credits and one basic cannon.
	 */
	public long player_money= 100;
	/**
	 * Pixel advance of each glyph, indexed by the glyph number measureString and drawText compute:
	 * 0 to 25 for A to Z, 26 to 31 for . ! ' , ? >, 32 to 41 for digits 0 to 9, and 42 to 46 for (
	 * ) # & *. The table has exactly 47 entries, so any other character indexes past its end.
	 */
	static int[] letterWidths=new int[]{4,4,4,4,4,4,4,4,4,4,4,4,6,5,4,4,5,4,4,4,4,4,6,4,4,4,3,4,4,3,6,8,8,8,8,8,8,8,8,8,8,8,4,4,8,8,8};
	/**
	 * Tile maps: station supplies collision and interaction layers to isObsStation and
	 * getActiveStation, plates supplies the full-screen frames drawn while saving and in progress,
	 * and megaship is reloaded each time the station is left.
	 */
	public TileMapData station,heads,space,plates,megaship;
	public int movementRate= 1;
	/**
	 * Starts in STATE_BOOT; handle later sets intro, station, leave-station, splash and win
	 * states, and updateMission sets arrive-station.
	 */
	public int state = STATE_BOOT;
	public Entity player_ship,player_man;
	/**
	 * Each live list has a paired toBeAddedTo list; shootBadAt and spawnMegaShipNumbered write
	 * only to toBeAddedToEnemy, and all player shots go to toBeAddedToPlayerBullets, while
	 * explosions, resource pods and equipped drones go straight into the live lists.
	 */
	public ArrayList<Entity> toBeAddedToInert = new ArrayList<Entity>();
	public ArrayList<Entity> inert = new ArrayList<Entity>();
	public ArrayList<Entity> collectables = new ArrayList<Entity>();
	public ArrayList<Entity> toBeAddedTocollectables = new ArrayList<Entity>();
	public ArrayList<Entity> playerBullets = new ArrayList<Entity>();
	public ArrayList<Entity> toBeAddedToPlayerBullets = new ArrayList<Entity>();
	public ArrayList<Entity> obs = new ArrayList<Entity>();
	public ArrayList<Entity> toBeAddedToObs = new ArrayList<Entity>();
	public ArrayList<Entity> enemy = new ArrayList<Entity>();
	public ArrayList<Entity> toBeAddedToEnemy = new ArrayList<Entity>();
	public float f;
	public long score=0;
	public int lastSavedScore=-1;
	/**
	 * Story progress value from Dialogue; it picks dialogue lines, which mission tiers are
	 * offered, shop stock sizes, enemy cap and strength, mission pay and resource drop range.
	 */
	public int scene=Dialogue.SCENE_INTRODUCTION;
	/**
	 * Set to true next to each fadeToBlack or crazyFadeToBlack call in this class.
	 */
	public boolean fadefrom=false;
	/**
	 * One flag per story mission in the same order as missions; updateMission sets a flag from the
	 * mission id, and the mission list appends " #" to titles whose flag is set.
	 */
	public boolean[] missionLog=new boolean[30];
	/**
	 * Obstacle frame type most recently added by addOBS, or -1 before the first one; addEnemy
	 * spawns nothing while it is -1 and chooses the enemy family from its value.
	 */
	public int currentFrameType=-1;
	/**
	 * hasXGun is set by each cannon-style weapon case in createEquipment and hasOGun by each
	 * automatic weapon case; both are cleared before equipment is rebuilt on leaving the station.
	 */
	public boolean hasOGun,hasXGun;
	public int frames;
	public int introPart=0;
	/**
	 * Counter used by progress to alternate between two frames on each call.
	 */
	int progressInd = 0;
	public int xoffset,yoffset;
	/**
	 * Credits paid by updateMission when the current flight plan completes; set to scene*val for a
	 * story mission and to scene times 10, 20 or 30 for a random plan.
	 */
	public int credsForMission=0;
	public int lastResourceTimer=0;
	public String lastResourceName=null;
	public float floater;
	public int movement=0;
	/**
	 * crashed is cleared on leaving the station and by the engineer dialogue, which shows a repair
	 * line while it is true.
	 */
	public boolean crashed;//set on menu
	/**
	 * Set by playerShipCollision when shields run out with no shield restore left; cleared when
	 * leaving the station.
	 */
	public boolean crash;//set in game
	/**
	 * Shared generator for enemy choice, obstacle frames, random plans, drops and dialogue picks.
	 */
	public Random r = new Random();
	
	
	
	/**
	 * Index of the next flight-plan character for updateMission; reset to 0 on leaving the station
	 * and in newGame.
	 */
	public int missionPos=0;
	/**
	 * Current flight plan, or null when none is loaded; EVENT_LEAVE_STATION refuses to launch
	 * while it is null, and updateMission clears it again on success.
	 */
	public String missionString=null;
	/**
	 * Story mission id as tier*10+index (index 1 to 5), so 23 is tier 2 mission 3; -1 marks a
	 * random plan or no mission, and then updateMission logs nothing and never advances scene.
	 */
	public int missionID=-1;
	/**
	 * Thirty missions, five per tier for six tiers; entry (tier-1)*5+(index-1) is id
	 * tier*10+index. In each flight plan, S, A, P, C, L and W add one obstacle frame from their
	 * own range, a digit spawns megaship n, and E or any other letter only takes up a step.
	 */
	String[][] missions={	//title, briefing, flight plan; mission id = tier*10 + index (1 to 5)
					{	
						"Explore the asteroid belt.",
						"This is an easy one.\nHead out into the asteroid belt and nose around for a while.\n"+
						"Grab some resources if you see them.\nThere should be no enemy ships in the area.",
						"AAAEAAAEAAE"
					},
					{
						"Weapons lab raid",
						"The space weapons lab looks like it will be vunerable while the main fleet is out of the area.\n"+
						"Take this chance to shoot up some of the remaining defenders.",
						"WWWEWWWWEWWWWWWWE"
					},
					{
						"Abandoned ship",
						"In area 699 there is a hulk which we think the enemy is using to hide a raiding party.\n"+
						"Go check it out.",
						"LLLLELLLLLLELLLLLE"
					},
					{
						"Scrap Yard Assault",
						"There is evidence that the enemy are raiding our scrap yards for vital parts. They need to be reminded that we defend our supplies.\nEven the scrap yard.",
						"PPPPPPEPPPPPEPPPPPPPE"
					},
					{
						"Megaship One",
						"Intel suggests that the old mining facility could be housing an enemy megaship.\n"+
						"I wouldn't ask if it wasn't very important but I need you to go and make sure this intel is solid.\n"+
						"If this proves too hard try buying a shield restore item from the shop.\nGod save us.",
						"LLLLLLL0"
					},					
					{
						"Science station 44",
						"There are several reports of science station 44 going dark.\nGo check on its status.\nIt's hidden in an asteroid belt so you'll need to watch yourself going in.",
						"AEAAEACCCWEWWWEWWAWCAWEAAAAE"
					},
					{
						"Crusher shutdown",
						"The crusher facility at sector 890 has become active again.\nGo shut it down for good.",
						"AACCCCAEACCCCECCCCCCCCAEACCCCCCCCAE"
					},
					{
						"Station situation",
						"A few old space stations have collided forming a large region we can't scan with our sensors.\nThis is the perfect place for the enemy to hide.\nCheck it out.",
						"ASSSSSSSSSSSCCCSSSSSSSSCSSSSSESSSSSCECSSSSSSAAE"
					},
					{
						"Megaship internals",
						"That megaship you blew away recently has been found adrift.\nWe think there is still activity inside.\nScan the debris and look for a way in.\nDestroy any enemy you find.",
						"AALELELELELELELELELELELELELLLLLLLLLLLLLLLLLLAAAE"
					},
					{
						"Megaship two",
						"Bad news hombre,\nAnother megaship has been spotted charging up in the area.\n"+
						"This one has had more time to ready itself.\nTake care.",
						"LLALLALLLAAL1"
					},
					{
						"mega problems",
						"An older model of megaship has been spotted in the abandonded crusher facility.\nGet in and sort it out.\n"+
						"But watch out...\nThis megaship is hiding in the facility...",
						"AAAPCPPCCCPPCPCPPCPPCCE0EECPECPPCPEPCPCECPPCPE"
					},
					{
						"Science Mess",
						"One of our biggest science stations has been destroyed by enemy forces.\nThe ship is broken into pieces and adrift in the asteroid belt.\nCheck it for resources.",
						"AAAWAWAWEAEWAWAWAWEAWAWAWAWAWEAWAWAE"
					},
					{
						"high time",
						"Fly to the space ship graveyard and check out reports that a fleet is amassing there.",
						"AASSSSSSSSSSSSSESSSSSSSECCCCCCCCCCCECCCECECLLLLLLELLLE"
					},
					{
						"slash and burn",
						"Too many ships have been lost in the asteroid field in sector 112.\nThere may be enemy forces there.\nDo your thing.",
						"AAAEACCCECAAEAAAACCCAAEAAEAEAACCCAEAE"
					},
					{
						"Megaship three",
						"Time for you to shine again.\nA new megaship has been spotted heading our way.\nPass through the asteroid belt and hit it hard.",
						"AAAAAAAAAA2"
					},
					{
						"cross raid",
						"Enter the asteroid belt...\nMove through the crusher facility...\nAttack the abandoned mining facility...\nSimple.",
						"AAAEAAECCCCCCCECECCEAESESSSLLLLLLLAE"
					},
					{
						"core attack",
						"Fly to the heart of the weapons lab in 778 and clear out the enemy.",
						"AAAWWAWWWWWWWWWEWWWWWAWWWWEWE"
					},
					{
						"Scrap assault",
						"The remainder of the defenders from the battle for sol have been scrapped in sector 1339 and we need that salvage.\n"+
						"Go make safe the area...",
						"AAPPPAPPPPEPAPPPEPPPAPPPEPPPEAEPPPPPE"
					},
					{
						"Trench strike",
						"Fly to the lost defense grid in the sol system and enter the alleyway trench.\n"+
						"There you must clear out all enemies.",
						"AEAEAELLLLLLLLLLLLELLLLLLLLALLLLLLLLLLELLLLLLLLLE"
					},
					{
						"MegaShip four",
						"Perhaps you were ready for this...\n"+
						"A new type of megaship has been detected...\n"+
						"Its configuration is almost circular and it has six cannons!\nBlow it away...",
						"AAAEAAAEAAAA3"
					},
					{
						"think tank",
						"Break the perimeter of space station 12 and continue into the science lab.\n"+
						"Bring back all recon data.",
						"AESSSSSESSEAESSSESSSSSEAAAEAEWWWWEWWWWEWWEWEWEWEWAAE"
					},
					{
						"bad science",
						"Enter the dangerous alleyway between r45 and r49.\n"+
						"Continue on to the crusher facility.\n"+
						"Clear out any enemy.",
						"LLLELLLELLLELLLEAEAAEAEAAECCCCECCCCCECCCCECCCCE"
					},
					{
						"lunar defence",
						"Earth's moon has been reduced to rubble.\n"+
						"Fly into the debris and clear out the enemy.\n"+
						"Watch out for ship debris.",
						"AAAAAPAAAEAAAAPAAAAAAAEAAAAAAEAAAAAAAPAAEAAAAAPAAE"
					},
					{
						"usual brand",
						"Fighters are inbound for station 8!\n"+
						"Get to your ship and defend the station...",
						"SSSLSSWSSSLSASESSSLSSWSSSLSSEASSSLSSWSSSLSSESSSLSSWSSSLSSE"
					},
					{
						"megaship five",
						"MEGASHIP INBOUND ON OUR POSITION!\n"+
						"It's small but heavily armored.\n"+
						"Only four cannons but they pack a punch.\n"+
						"Take it out...",
						"AAASSSAAA4"
					},
					{
						"fight back",
						"It's time to take the fight to the enemy.\n"+
						"Clear out a route to the sol system so our fleet can attack earth!",
						"CPSCPSCPSCPSCPSCPSCPSCPSCPSPCSPCPSSSSSSSE"
					},
					{
						"Assault on sol",
						"Fly through the moon's rubble and attack the alien facility orbiting earth.\n"+
						"There may be a megaship or two in there.\n"+
						"Be careful...",
						"AAAWWWWWWAWWWWWWWEWWWWWWWWWWWEWWWWWWWWAAWWWWE"
					},
					{
						"battle for earth",
						"We need to hold our ground now that we have recaptured earth.\n"+
						"Prepare for inbound forces...",
						"AAAAAEAALLLLLLLLLLWWWWWWWWWLLLEWLLLLLLLWWWWWWE"
					},
					{
						"retalliation",
						"We've done a great job so far but the remaining alien fleet is inbound for earth.\n"+
						"Hold your ground.",
						"AAACCSSLLWWWEWEWWAAACCSSLLWWWEWEWWAAACCSSLLWWWEWEWWAAACCSSLLWWWEWEWW"
					},
					{
						"megaship six",
						"The last alien megaship is en route to earth.\n"+
						"We have no idea if these reports are correct but...\n"+
						"Some say it's a new class of megaship...\n"+
						"It looks like five class 4 megaships stuck together.\n"+
						"Watch yourself out there...",
						"AAEAAAAEAAAA5EEEEEAEEEEEAEEEEEA"
					},
	};
	/**
	 * Item record used both as catalogue template in all and as an inventory stack; count is the
	 * stack size in the inventory and the required amount inside a recipe.
	 */
	public static class InventoryItem{
		public boolean equiped=false;
		/**
		 * The default 1234 is always replaced by the constructor's val argument; the help text and
		 * the pricing loop in setUpCrafting treat val as an item's price.
		 */
		public int val=1234;
		/**
		 * Recipe ingredients, or null for items that cannot be crafted; repopulateStores and
		 * setUpCrafting test both null and empty before using it.
		 */
		public ArrayList<InventoryItem> toCraft=null;
		public int id,type;
		public String name,description;
		public int count;
		public InventoryItem(int id, int type, String name, String desc,int val,int count){
			this.id=id;
			this.type=type;
			this.name=name;
			this.description=desc;
			this.count=count;
			this.val=val;
		}
		/**
		 * Makes a new item with the same fields and the given count; toCraft and equiped are not
		 * carried over, so a copy never has a recipe and starts unequipped.
		 */
		public InventoryItem dupe(int count){
			return new InventoryItem(this.id,this.type,this.name,this.description,this.val,count);
		}
		/**
		 * Single-unit copy, used when one catalogue item goes into the inventory so later count
		 * changes do not touch the template in all.
		 */
		public InventoryItem dupe(){
			return new InventoryItem(this.id,this.type,this.name,this.description,this.val,1);
		}
		/**
		 * Creates the recipe list the first time an ingredient is added, so items without a recipe
		 * keep toCraft null.
		 */
		public void addToCraftArrayList(InventoryItem item){
			if(toCraft==null){
				toCraft=new ArrayList<InventoryItem>();
			}
			toCraft.add(item);
		}
		/**
		 * True only when every ingredient has an inventory stack with the same id and at least the
		 * required count; for a recipe of 8 scrap metal, a stack of 7 fails. An empty recipe
		 * returns true, and a null toCraft throws, so call this only on items that have a recipe.
		 */
		public boolean CanCraftWithInventory(ArrayList<InventoryItem> inv){
			for(InventoryItem i:toCraft){
				boolean hasit=false;
				for(InventoryItem c:inv){
					if(i.id==c.id&&i.count<=c.count){
						hasit=true;
					}
				}
				if(!hasit){
					return false;
				}
			}
			return true;
		}
	}
	/**
	 * Player's items; addToInventory keeps at most one stack per id, and each stack's equiped flag
	 * decides what createEquipment builds at launch.
	 */
	public ArrayList<InventoryItem> inventory;
	/**
	 * Points at one of shop_items, shop_weapons or shop_drones, chosen just before a Shop is
	 * pushed, so the Shop widget shows whichever list was assigned last.
	 */
	public ArrayList<InventoryItem> shop;
	public ArrayList<InventoryItem> shop_items;
	public ArrayList<InventoryItem> shop_drones;
	public ArrayList<InventoryItem> shop_weapons;
	/**
	 * Points at crafts_weapons or crafts_drones, assigned just before a CraftTable is pushed.
	 */
	public ArrayList<InventoryItem> crafts;
	public ArrayList<InventoryItem> crafts_drones;
	public ArrayList<InventoryItem> crafts_weapons;
        
	/**
	 * Builds the two player entities and the item tables; console is not assigned here, so nothing
	 * in this constructor may draw or read screen size.
	 */
	public World(Game game) {
		this.game=game;
		// The ship is 23 by 12 and the man 16 by 16; the man's start point 464,720 matches
		// manToCraftPosition and EVENT_BE_AT_STATION.
		player_ship=new Entity(23,12);
		player_ship.addRenderer(new PlayerShipRenderer());
		player_ship.addBehaviour(new PlayerShipBehaviour());
		  player_ship.x=80;
		  player_ship.y=80;
		  player_man=new Entity(16,16);
		  player_man.addRenderer(new PlayerManRenderer());
		  player_man.addBehaviour(new PlayerManBehaviour());
		  player_man.x=464;
		  player_man.y=720;
		  // shop and crafts stay null until a shop or crafting event picks a list.
		  inventory=new ArrayList<InventoryItem>();
		shop_items=new ArrayList<InventoryItem>();
		shop_drones=new ArrayList<InventoryItem>();
		shop_weapons=new ArrayList<InventoryItem>();
		
		crafts_drones=new ArrayList<InventoryItem>();
		crafts_weapons=new ArrayList<InventoryItem>();
		// The order is required: setUpCrafting indexes templates that populateAllItems creates,
		// and repopulateStores only lists craftable entries once recipes exist.
		populateAllItems();
		setUpCrafting();
		repopulateStores();
	}
	/**
	 * Hit on the player ship; it ignores hits while invunerable is above zero, otherwise plays the
	 * hurt sound, takes one shield point and either uses a shield restore or sets crash.
	 */
	public void playerShipCollision(){
		if(player_ship.invunerable<=0){
			console.playHurt();
			// Each hit grants 100 units of invunerable, so touching several enemies in one moment
			// costs only one point.
			player_ship.invunerable=100;
			player_ship.dammage-=1;
			if(player_ship.dammage<=0){
				// When shields reach zero, one shield restore is taken from the inventory and
				// shields go back to 5, the same value the ship gets at launch; only with none
				// left does crash get set.
				if(getNumberOfInInventory(ITEM_SHIELD_RESTORE)>0){
					removeFromInventory(all[ITEM_SHIELD_RESTORE]);
					console.pspd();
					player_ship.dammage=5;
				}else{
					crash=true;
				}
			}
		}
	}
	/**
	 * Counts equipped inventory stacks; equip compares the count against a limit of four.
	 */
	public int getEquipCount(){
		int eq=0;
		for(InventoryItem i:inventory){
			if(i.equiped){
				eq++;
			}
		}
		return eq;
	}
	/**
	 * Marks the item equipped only while fewer than four stacks are equipped, otherwise shows a
	 * notice; re-equipping an already equipped item with four equipped also shows the notice.
	 */
	public void equip(InventoryItem i){
		if(getEquipCount()<4){
			i.equiped=true;
		}else{
			UIContainer.getContainer().push(new TextBox("Four items already equiped.",0,100,18,3,this));
		}
	}
	public void unequip(InventoryItem i){
		i.equiped=false;
	}
	/**
	 * Returns the count of the first stack with the id, or 0 if there is none; addToInventory
	 * keeps one stack per id, so the first is the only one.
	 */
	public int getNumberOfInInventory(int id){
		for(InventoryItem c:inventory){
			if(c.id==id){
				
				return c.count;
			}
		}
		return 0;
	}
	/**
	 * Merges into the existing stack with the same id by adding counts; otherwise the passed
	 * object itself becomes the new stack, so callers pass a dupe rather than a catalogue template
	 * from all.
	 */
	public void addToInventory(InventoryItem i){
		for(InventoryItem c:inventory){
			if(i.id==c.id){
				c.count+=i.count;
				return;
			}
		}
		inventory.add(i);
	}
	/**
	 * Takes one unit from the matching stack and drops the stack when it reaches zero; an id not
	 * held is ignored.
	 */
	public void removeFromInventory(InventoryItem i){
		for(InventoryItem c:inventory){
			if(i.id==c.id){
				c.count--;
				if(c.count<=0){
					// Removing during the for-each is allowed here only because the loop breaks
					// straight after, before the iterator advances again.
					inventory.remove(c);
				}
				break;
			}
		}
	}
	/**
	 * Same as the single-unit version but subtracts count; a stack of 3 with count 5 goes to -2
	 * and is removed, with no error for asking too much.
	 */
	public void removeFromInventory(InventoryItem i,int count){
		for(InventoryItem c:inventory){
			if(i.id==c.id){
				c.count-=count;
				if(c.count<=0){
					inventory.remove(c);
				}
				break;
			}
		}
	}
	/**
	 * Resets mission progress, inventory, credits, scene and the mission log and puts the man back
	 * at his start point; entity lists, score and state are left to the caller.
	 */
	public void newGame(){
		missionPos=0;
		missionString=null;
		missionID=-1;
		manToCraftPosition();
		inventory=new ArrayList<InventoryItem>();
		player_money=0;
		scene=Dialogue.SCENE_INTRODUCTION;
		for(int i=0;i<missionLog.length;i++){
			missionLog[i]=false;
		}
	}
	/**
	 * Advances the flight plan by one step and returns true only on the call that completes the
	 * mission. It must only be called while missionString is non-null, since its first check reads
	 * missionString.length().
	 */
	public boolean updateMission(){
		// Completion needs both the whole plan consumed and the enemy list empty, so a plan ending
		// with enemies alive waits in the next branch until they are gone.
		if(missionPos==missionString.length()&&enemy.size()==0){
			fadefrom=true;
			console.stopMusic();
			console.playSuccess();
			state=STATE_GAME_ARRIVE_STATION;
			// Puts the ship off the left edge at x=-32 for the arrival sequence and clears flash,
			// tilt and invulnerability left from the flight.
			player_ship.x=-32;
			player_ship.y=77;
			player_ship.flash=false;
			player_ship.tilt=0;
			player_ship.invunerable=0;
			missionString=null;
			console.fadeToBlack();
			boolean won=false;
			boolean stronger=false;
			// Any completed mission moves SCENE_FIRST_QUEST to SCENE_FIRST_DONE, whatever
			// missionID is.
			if(scene==Dialogue.SCENE_FIRST_QUEST){
				scene=Dialogue.SCENE_FIRST_DONE;
			}
			// Finishing the fifth mission of the current tier (id 15, 25 ... 55) opens the next
			// tier; each test needs a different id, so one completion can move scene at most one
			// level.
			if(scene==Dialogue.SCENE_LEVEL_1&&missionID==15){
				scene=Dialogue.SCENE_LEVEL_2;stronger=true;
			}
			if(scene==Dialogue.SCENE_LEVEL_2&&missionID==25){
				scene=Dialogue.SCENE_LEVEL_3;stronger=true;
			}
			if(scene==Dialogue.SCENE_LEVEL_3&&missionID==35){
				scene=Dialogue.SCENE_LEVEL_4;stronger=true;
			}
			if(scene==Dialogue.SCENE_LEVEL_4&&missionID==45){
				scene=Dialogue.SCENE_LEVEL_5;stronger=true;
			}
			if(scene==Dialogue.SCENE_LEVEL_5&&missionID==55){
				scene=Dialogue.SCENE_LEVEL_6;stronger=true;
			}
			// Mission 65 at the last level ends the story: scene becomes SCENE_POST_GAME and
			// EVENT_WIN_GAME flushes the UI and shows the win text, so the mission report below is
			// skipped.
			if(scene==Dialogue.SCENE_LEVEL_6&&missionID==65){
				scene=Dialogue.SCENE_POST_GAME;
				handle(EVENT_WIN_GAME,0,this);
				won=true;
			}
			// Credits are added even on the winning mission; for a story mission they were set to
			// scene*missionID when it was confirmed.
			int earned=credsForMission;
			if(!won){
			// The last two arguments pair an event with a value; when isFullGame is false the box
			// is given EVENT_UNLOCK_GAME with 3, which matches the val==3 branch that shows the
			// unlock pitch.
			UIContainer.getContainer().push(new NamedTextBox("Mission Report","This mission has been a success!\nEarned "+earned+"cr"+(stronger?"\nNEW MISSION TIER UNLOCKED\nTHE ENEMY FORCES GROW STRONGER!":""),0,console.height-32,20,4,this,isFullGame()?-1:EVENT_UNLOCK_GAME,3));
			}
			player_money+=earned;
			if(missionID!=-1){
				// Maps an id to its log slot: for 23, (23/10-1)*5 is 5 and (23-1)%5 is 2, giving
				// slot 7, the same index the mission list used; 11 gives 0 and 65 gives 29. The %5
				// works because 10 is a multiple of 5, leaving units minus one.
				int mlogindex = (missionID/10-1)*5+((missionID-1)%5);
				missionLog[mlogindex]=true;
			}
			missionID=-1;
			return true;
		}else if(missionPos==missionString.length()&&enemy.size()>0){
			return false;
		}else{
			// A digit character spawns megaship number n and pushes a random line from six
			// announcements.
			if(Character.isDigit(missionString.charAt(missionPos))){
				// Subtracting 48, the code of '0', turns '0' to '9' into 0 to 9; plan
				// "LLALLALLLAAL1" ends with n=1.
				int n=missionString.charAt(missionPos)-48;
				spawnMegaShipNumbered(n);
				UIContainer.getContainer().push(new NamedTextBox("Alien",Dialogue.megaAnnounce[r.nextInt(6)],0,console.height-32,20,4,this));
			}else
			switch(missionString.charAt(missionPos)){	// each letter adds one obstacle frame
			case 'S':
				addOBS(r.nextInt(8));
				//0->7
				break;
			case 'A':
				addOBS(r.nextInt(5)+8);
				//8->12
				break;
			case 'L':
				addOBS(r.nextInt(5)+23);//range 5
				//23->27
				break;
			case 'C':
				addOBS(r.nextInt(5)+18);//range 5
				//18->22
				break;
			case 'P':
				addOBS(r.nextInt(5)+13);//range 5
				//13->17
				break;
			case 'W':
				addOBS(r.nextInt(9)+28);//range 9
				//28->36
				break;
			}
		}
		missionPos++;
		return false;
	}
	/**
	 * Builds a random plan of len letters drawn evenly from E, S, A, P, C, L and W, then appends
	 * one 'E', so len 6 gives a 7-character plan; it never contains a digit, so no megaship
	 * appears.
	 */
	public void randomFlightPlan(int len){
		missionString="";
		for(int i=0;i<len;i++){
			switch(r.nextInt(7)){
			case 0:
			missionString+="E";break;
			case 1:
			missionString+="S";break;
			case 2:
			missionString+="A";break;
			case 3:
			missionString+="P";break;	
			case 4:
			missionString+="C";break;	
			case 5:
			missionString+="L";break;	
			case 6:
			missionString+="W";break;
			}
		}
		missionString+="E";
		// A random plan has no story id, so on completion nothing is logged and scene never
		// advances.
		missionID=-1;
	}
	/**
	 * Shared start point for the man, used by newGame; EVENT_BE_AT_STATION sets the same
	 * coordinates directly.
	 */
	public void manToCraftPosition(){
		player_man.x=464;
		player_man.y=720;
	}
	/**
	 * Rebuilds every shop and crafting list from all using scene; it is run on each shop or
	 * crafting visit so stock follows story progress.
	 */
	public void repopulateStores(){
		shop_drones.clear();
		shop_items.clear();
		shop_weapons.clear();
		crafts_drones.clear();
		crafts_weapons.clear();
		// The shield restore is listed first at every scene, before any scene-limited stock.
		shop_items.add(all[ITEM_SHIELD_RESTORE]);//everyone sells shield
		// Sells resource ids from 0 up to scene*6, capped at 24: a scene value of 2 gives ids 0 to
		// 11.
		for(int j=0;j<Math.min(scene*6,24);j++){
			if(all[j]!=null)
				shop_items.add(all[j]);
		}for(int j=ITEM_ENERGY_CRYSTAL;j<=ITEM_FUEL_CELL;j++){
			if(all[j]!=null)
				shop_items.add(all[j]);
		}for(int j=ITEM_DRONE_U;j<Math.min(scene*4+ITEM_DRONE_U,ITEM_DRONE_U+21);j++){
			if(all[j]!=null)
				shop_drones.add(all[j]);
		}for(int j=ITEM_BASIC_CANNON;j<Math.min(scene*6+ITEM_BASIC_CANNON,ITEM_BASIC_CANNON+26);j++){
			if(all[j]!=null)
				shop_weapons.add(all[j]);
		}for(int j=ITEM_DRONE_U;j<Math.min(scene*4+ITEM_DRONE_U,ITEM_DRONE_U+21);j++){
			if(all[j]!=null&&all[j].toCraft!=null&&all[j].toCraft.size()!=0)//for crafting
				crafts_drones.add(all[j]);
		}for(int j=ITEM_BASIC_CANNON;j<Math.min(scene*6+ITEM_BASIC_CANNON,ITEM_BASIC_CANNON+26);j++){
			if(all[j]!=null&&all[j].toCraft!=null&&all[j].toCraft.size()!=0)//for crafting
				crafts_weapons.add(all[j]);
		}
	}
	/**
	 * Layer 6 of the station map is the collision layer: any non-zero tile id there blocks.
	 */
	public boolean isObsStation(int x,int y){
		return station.getTileId(x, y, 6)!=0;
	}
	/**
	 * Returns the raw tile id from layer 7 at x,y; a caller turns it into an interaction.
	 */
	public int getActiveStation(int x,int y){
		return station.getTileId(x, y, 7);
	}
	@Override
	public void handle(int command,int val,World world){
		switch(command){
		case EVENT_LEAVE_STATION:
			// Launch is refused with a message while no flight plan is loaded.
			if(missionString==null){
				UIContainer.getContainer().push(new NamedTextBox("Sally","You don't have a flight plan in your computer,\ngo talk to one of the boys at mission control.",0,console.height-32,18,4,this));
				break;
			}
			// Every piece of flight state is reset before launch so nothing carries over from the
			// last flight: resource timer, crash flags, obstacles, enemies, inert entities,
			// bullets, frame type, plan position and five shield points.
			lastResourceTimer=0;
			crashed=false;
			crash=false;
			console.stopMusic();
			console.fadeToBlack();
			fadefrom=true;
			player_ship.flash=false;
			player_ship.tilt=0;
			player_ship.invunerable=0;
			obs.clear();
			state=STATE_GAME_LEAVE_STATION;
			player_ship.x=40;
			player_ship.y=83;
			movement=100;
			currentFrameType=-1;
			enemy.clear();
			toBeAddedToEnemy.clear();
			inert.clear();
			missionPos=0;
			player_ship.dammage=5;
			// The megaship map is read from file on every launch rather than kept, so each flight
			// starts from an unaltered copy.
			megaship=TMXLoader.readTMX("megaship.tmx", (AndroidGame) game);
			playerBullets.clear();
			toBeAddedToPlayerBullets.clear();
			// Clearing the ship's behaviours and renderers before adding the base pair back keeps
			// gun behaviours from piling up across flights; createEquipment then adds one set per
			// equipped item.
			player_ship.mind.clear();
			player_ship.eyes.clear();
			player_ship.addRenderer(new PlayerShipRenderer());
			player_ship.addBehaviour(new PlayerShipBehaviour());
			hasOGun=false;
			hasXGun=false;
			// Each equipped stack is built once, whatever its count.
			for(InventoryItem i:inventory){
				if(i.equiped){
					createEquipment(player_ship,i.id);
				}
			}
		break;
		case EVENT_TALK_ENGINEER:
			// After a crash, the first talk with the engineer gives the repair line and clears
			// crashed, and later talks use normal scene dialogue.
			if(crashed){
				crashed=false;
				UIContainer.getContainer().push(new NamedTextBox("Sally","You took a pretty bad hit out there but I've managed to fix the shuttle up. Be more careful next time.",
						0,console.height-32,18,4,this));
				break;
			}
			UIContainer.getContainer().push(new NamedTextBox("Sally",Dialogue.getDialogueByLevel(Dialogue.sally, scene,this),0,console.height-32,18,4,this));
			break;
		case EVENT_TALK_SHOP_L:
			// The shop keeper offers the buy and sell menu only from SCENE_FIRST_DONE on; -1 is
			// passed before that.
			UIContainer.getContainer().push(new NamedTextBox("Rob", Dialogue.getDialogueByLevel(Dialogue.rob, scene,this),0,console.height-32,18,4,this, (scene>=Dialogue.SCENE_FIRST_DONE?EVENT_SHOW_BS:-1)));
			break;
		case EVENT_TALK_SHOP_R:
			UIContainer.getContainer().push(new NamedTextBox("Glorvib", Dialogue.getDialogueByLevel(Dialogue.glorvib, scene,this),0,console.height-32,18,4,this, (scene>=Dialogue.SCENE_FIRST_DONE?EVENT_SHOW_WC:-1)));
			break;
		case EVENT_TALK_CPTN:
			UIContainer.getContainer().push(new NamedTextBox("Cptn Vee", Dialogue.getDialogueByLevel(Dialogue.cptn, scene,this),0,console.height-32,18,4,this));
			// The captain's line is fetched for the current scene before scene changes, so the
			// player hears the old scene's text and the next talk uses the new scene.
			if(scene==Dialogue.SCENE_INTRODUCTION){
				scene=Dialogue.SCENE_FIRST_QUEST;
			}
			if(scene==Dialogue.SCENE_FIRST_DONE){
				scene=Dialogue.SCENE_LEVEL_1;
			}
			break;
		case EVENT_TALK_QUEST_U:
			// The mission tiers follow only at SCENE_FIRST_QUEST or at SCENE_LEVEL_1 and later;
			// other earlier scenes pass -1.
			UIContainer.getContainer().push(new NamedTextBox("Thom", Dialogue.getDialogueByLevel(Dialogue.thom, scene,this),0,console.height-32,18,4,this, (scene<Dialogue.SCENE_LEVEL_1&&scene!=Dialogue.SCENE_FIRST_QUEST)?-1:EVENT_SHOW_MISSION_TIERS));
			break;
		case EVENT_TALK_QUEST_D:
			// Random flight plans are offered at scene 3 and above when isFullGame is true; below
			// 3 only dialogue is shown, otherwise the unlock prompt with val 2.
			if(scene<3){
				UIContainer.getContainer().push(new NamedTextBox("Dave", Dialogue.getDialogueByLevel(Dialogue.dave, scene,this),0,console.height-32,18,4,this));
			}else{
				if(scene>=3&&isFullGame()){
					UIContainer.getContainer().push(new NamedTextBox("Dave", Dialogue.getDialogueByLevel(Dialogue.dave, scene,this),0,console.height-32,18,4,this, EVENT_RANDOM_FLIGHT));
				}else{
					UIContainer.getContainer().push(new NamedTextBox("Dave", "Custom Flight Plans are only available in the full game.\nWould you like to unlock the full game?",
							0,console.height-32,18,4,this, EVENT_UNLOCK_GAME,2));
				}
			}
			break;
		case EVENT_TALK_PERSON_A:
			UIContainer.getContainer().push(new NamedTextBox("Roland", Dialogue.getDialogueByLevel(Dialogue.roland, scene,this),0,console.height-32,18,4,this));
			break;
		case EVENT_TALK_PERSON_B:
			UIContainer.getContainer().push(new NamedTextBox("Yuto", Dialogue.getDialogueByLevel(Dialogue.yuto, scene,this),0,console.height-32,18,4,this));
			break;
		case EVENT_TALK_PERSON_C:
			UIContainer.getContainer().push(new NamedTextBox("Stephen", Dialogue.getDialogueByLevel(Dialogue.stephen, scene,this),0,console.height-32,18,4,this));
			break;
		case EVENT_TALK_PERSON_D:
			UIContainer.getContainer().push(new NamedTextBox("Nick", Dialogue.getDialogueByLevel(Dialogue.nick, scene,this),0,console.height-32,18,4,this));
			break;
		case EVENT_TALK_PERSON_E:
			UIContainer.getContainer().push(new NamedTextBox("Baz", "If you need some help I'm the man to talk to...", 0,console.height-32,18,4,this,EVENT_HELP_MENU,0));
			break;
		case EVENT_USE_DOOR:
			UIContainer.getContainer().push(new TextBox("This door is locked.",0,console.height-32,18,4,this));
			break;
		case EVENT_YOUR_DOOR:
			UIContainer.getContainer().push(new NamedTextBox("Door", Dialogue.getDialogueByLevel(Dialogue.door, scene,this),0,console.height-32,18,4,this, scene>=Dialogue.SCENE_LEVEL_1?EVENT_SAVE_PROMPT:-1));
			break;
		case EVENT_MACHINE:
			UIContainer.getContainer().push(new TextBox("Some sort of game machine.\nYou don't have time for this!",0,console.height-32,18,4,this));
			break;
			
		//those above are for supporting the station.
			
		case EVENT_SHOW_INVENTORY:
			// val 0 opens the inventory, 1 clears the UI stack, 2 clears it and reopens the
			// inventory, which is how the equipment prompt lands on a fresh inventory.
			if(val==0)
				UIContainer.getContainer().push(new Inventory());
			if(val==1)
				UIContainer.getContainer().flush();
			if(val==2){
				UIContainer.getContainer().flush();
				UIContainer.getContainer().push(new Inventory());
			}
			break;
		case EVENT_SHOW_SHOP:
			// Stock is rebuilt from the current scene and the UI stack cleared before the chosen
			// list (2 items, 3 weapons, 4 drones) is assigned to shop; 5 opens Sell and 0 only
			// closes the menu.
			repopulateStores();
			UIContainer.getContainer().flush();
			if(val==2){
				shop=shop_items;
				UIContainer.getContainer().push(new Shop());
			}
			if(val==3){
				shop=shop_weapons;
				UIContainer.getContainer().push(new Shop());
			}
			if(val==4){
				shop=shop_drones;
				UIContainer.getContainer().push(new Shop());
			}
			if(val==5){
				UIContainer.getContainer().push(new Sell());
			}
			break;
		case EVENT_SHOW_WC:
			// Crafting menu: val 1 is weapons, 2 is drones and 0 passes through
			// EVENT_SHOW_CRAFTING only to clear the UI.
			OptionsList ol=new OptionsList(this);
			ol.AddOption("Craft weapons", EVENT_SHOW_CRAFTING, 1);
			ol.AddOption("Craft Drones", EVENT_SHOW_CRAFTING, 2);
			ol.AddOption("Nothing", EVENT_SHOW_CRAFTING, 0);
			UIContainer.getContainer().push(ol);
			break;
		// Buy and sell menu; each option sends EVENT_SHOW_SHOP with the list code handled there.
		case EVENT_SHOW_BS:
			ol=new OptionsList(this);
			ol.AddOption("Buy Items", EVENT_SHOW_SHOP, 2);
			ol.AddOption("Buy Weapons", EVENT_SHOW_SHOP, 3);
			ol.AddOption("Buy Drones", EVENT_SHOW_SHOP, 4);
			ol.AddOption("Sell", EVENT_SHOW_SHOP, 5);
			ol.AddOption("Nothing", EVENT_SHOW_SHOP, 0);
			UIContainer.getContainer().push(ol);
			break;
		case EVENT_NEW_GAME:
			// Starts the intro at page zero; each page's box sends the next page event.
			state=STATE_GAME_INTRO;
			console.fadeToBlack();
			fadefrom=true;
			UIContainer.getContainer().flush();
			UIContainer.getContainer().push(new TextBox(Dialogue.introText[0],0,112,20,4,this,EVENT_INTRO_PAGE1));
			introPart=0;
			console.playIntroMusic();
			break;
		case EVENT_LOAD:
		// Storage.loadSavedData returns false for a missing or unreadable save, and then only a
		// message is shown; on success the game goes straight to the station.
		if(!Storage.loadSavedData(this))
			UIContainer.getContainer().push(new NamedTextBox("Oops...","Your save file is missing or corrupt!\nTry starting a new game..", 0,console.height-32,18,4,this));
			else{
				state=STATE_GAME_STATION;
				console.fadeToBlack();
				fadefrom=true;
				UIContainer.getContainer().flush();
				console.playStationMusic();
			}
			break;
		case EVENT_SAVE_PROMPT:
			// Save menu values: 3 only closes the menu, 1 saves, 2 shows the rested line, and any
			// other value builds the Save and Don't Save menu.
			if(val==3){
				UIContainer.getContainer().pop();
				break;
			}
			if(val==1){
				// A frame with the saving image is drawn before saving, so the screen shows it
				// while Storage.saveData runs.
				console.frameStart();
				plates.rawdraw(0, 0, 24, console, 0, 0, 40, 40);
				console.render();
				console.frameEnd();
				UIContainer.getContainer().pop();
				Storage.saveData(this);
				// The 300 ms pause keeps the saving frame visible; an interrupt is caught and
				// ignored.
				try{ Thread.sleep(300); }catch(Exception e){}
				UIContainer.getContainer().push(new TextBox("Saved.",0,console.height-32,18,4,this));
				
			}else{
			if(val==2){
				UIContainer.getContainer().pop();
				UIContainer.getContainer().push(new TextBox("You are now well rested.",0,console.height-32,18,4,this));	
			}else{
				ol=new OptionsList(this);
				ol.AddOption("Save", EVENT_SAVE_PROMPT, 1);
				ol.AddOption("Don't Save", EVENT_SAVE_PROMPT, 3);
				UIContainer.getContainer().push(ol);
			}
			}
			break;
		case EVENT_SHOW_MISSION_TIERS:
			ol=new OptionsList(this);
			// Tier 1 is always listed; tier n from 2 to 6 is listed only when isFullGame is true
			// and scene is at least SCENE_LEVEL_n.
			ol.AddOption("Mission Tier 1", EVENT_SHOW_MISSIONS, 1);
			if(isFullGame()){
				if(scene>=Dialogue.SCENE_LEVEL_2)
					ol.AddOption("Mission Tier 2", EVENT_SHOW_MISSIONS, 2);
				if(scene>=Dialogue.SCENE_LEVEL_3)
					ol.AddOption("Mission Tier 3", EVENT_SHOW_MISSIONS, 3);
				if(scene>=Dialogue.SCENE_LEVEL_4)
					ol.AddOption("Mission Tier 4", EVENT_SHOW_MISSIONS, 4);
				if(scene>=Dialogue.SCENE_LEVEL_5)
					ol.AddOption("Mission Tier 5", EVENT_SHOW_MISSIONS, 5);
				if(scene>=Dialogue.SCENE_LEVEL_6)
					ol.AddOption("Mission Tier 6", EVENT_SHOW_MISSIONS, 6);
				
			}else{
				ol.AddOption("unlock full game...", EVENT_UNLOCK_GAME, 1);
			}
			
			ol.AddOption("back", EVENT_SHOW_MISSIONS, 7);
			UIContainer.getContainer().push(ol);
			break;
		case EVENT_SHOW_MISSIONS:
			if(val==7){
				UIContainer.getContainer().pop();
				break;
			}
			// val is the tier 1 to 6; 7 is the back option, handled above by popping this menu.
			if(val>=1&&val<7){
				ol=new OptionsList(this);
				// During the first quest only mission 0 is offered, with id 11, whatever tier was
				// chosen.
				if(scene==Dialogue.SCENE_FIRST_QUEST){
					ol.AddOption(missions[0][0], EVENT_SHOW_MISSION_DETAILS, 11);
				}else{
					for(int i=0;i<5;i++){
						// For tier 2 and i=2 the title comes from missions[7] and the option
						// carries id 23; a set log flag adds " #" to the title.
						ol.AddOption(missions[(val-1)*5+i][0]+(missionLog[(val-1)*5+i]?" #":""), EVENT_SHOW_MISSION_DETAILS, val*10+i+1);
					}
				}
				ol.AddOption("Cancel", EVENT_SHOW_MISSION_DETAILS, 0);
				UIContainer.getContainer().push(ol);
			}
			break;	
		case EVENT_SHOW_MISSION_DETAILS:
			if(val==0){
				UIContainer.getContainer().pop();
				break;
			}
			// Splits the id back into tier and mission: 23 gives bank 1 and mission 2, so the
			// briefing is missions[7][1], and the id is passed on to EVENT_SELECT_MISSION.
			int bank = val/10-1;
			int mission = val%10-1;
			UIContainer.getContainer().push(new NamedTextBox("Thom", missions[bank*5+mission][1],0,console.height-32,18,4,this,EVENT_SELECT_MISSION,val));
			break;
		case EVENT_SELECT_MISSION:
			ol=new OptionsList(this);
			// The id travels on as val; 0 is kept for cancel.
			ol.AddOption("TAKE MISSION", EVENT_CONFIRM_MISSION, val);
			ol.AddOption("CANCEL", EVENT_CONFIRM_MISSION, 0);
			UIContainer.getContainer().push(ol);
			break;
		case EVENT_CONFIRM_MISSION:
			// The whole menu stack is cleared before either outcome, so cancel goes back to the
			// tier menu through a new box.
			UIContainer.getContainer().flush();	
			if(val==0){
				UIContainer.getContainer().push(new NamedTextBox("Thom","That sound too tough?\nOK\nAnything else I can do for you?", 0,console.height-32,18,4,this,EVENT_SHOW_MISSION_TIERS));
			}else{
				missionID=val;
				// Pay is scene times the id, so later tiers pay more: with a scene value of 4,
				// mission 23 pays 92.
				credsForMission=scene*val;
				bank = val/10-1;
				mission = val%10-1;
				// Loads the plan string; EVENT_LEAVE_STATION then accepts launch.
				missionString=missions[bank*5+mission][2];
				UIContainer.getContainer().push(new NamedTextBox("Thom","OK, I've locked that into your flight computer.\nGood luck!", 0,console.height-32,18,4,this));
			}
			break;
		case EVENT_QUIT_GAME:
			// Quitting runs newGame before going to the splash state, so in-memory progress is
			// lost unless it was saved.
			newGame();
			console.playTitleMusic();
			state=STATE_SPLASH;
			break;
		case EVENT_RANDOM_FLIGHT:
			ol=new OptionsList(this);
			ol.AddOption("Short flight", EVENT_RANDOM_CHOOSE, 1);
			ol.AddOption("medium flight", EVENT_RANDOM_CHOOSE, 2);
			ol.AddOption("long flight", EVENT_RANDOM_CHOOSE, 3);
			ol.AddOption("Explain...", EVENT_RANDOM_CHOOSE, 4);
			ol.AddOption("cancel", EVENT_RANDOM_CHOOSE, 0);
			UIContainer.getContainer().push(ol);
			break;
		case EVENT_RANDOM_CHOOSE:
			// Clears menus, then picks the reply and, for 1 to 3, a plan of 6, 12 or 24 letters
			// paying scene times 10, 20 or 30; 0, 4 and any other value only reply.
			UIContainer.getContainer().flush();	
			String res="you're a strange one...";
			if(val==0){
				res="Nothing for you today, then?\ncome back and see me any time...";
			}
			if(val==4){
				res="I can create a flight plan for you that will be unlike any mission.\n"
						+"Each time I create one it will be different.\n"
						+"You can take them as many times as you like.\n"
						+"They're good for practice, earning money and resources.\n"
						+"Let me know if you want one.";
			}
			if(val==1){
				res="I've locked that short little flight plan into your computer.\nEnjoy!";
				randomFlightPlan(6);
				credsForMission=scene*10;
			}
			if(val==2){
				res="A medium length flight?\nOK...\nAll done.\nLocked into your computer.\nCome back any time.";
				randomFlightPlan(12);
				credsForMission=scene*20;
			}
			if(val==3){
				// On one call in a thousand on average the long-plan reply includes an extra line.
				res="You'd like a long one?\n"+(r.nextInt(1000)==123?"Wouldn't we all.\n":"")+"OK...\n"
						+ "I've programmed your flight computer.\nCome back any time!";
				randomFlightPlan(24);
				credsForMission=scene*30;
			}
			UIContainer.getContainer().push(new NamedTextBox("Dave",res,0,console.height-32,18,4,this));
			break;
		case EVENT_MANAGE_EQUIPMENT:
			// val 1 is the "Not Now!" option and only closes this menu; any other val builds it.
			if(val==1){
				UIContainer.getContainer().pop();
				break;
			}
			ol=new OptionsList(this);
			ol.AddOption("Manage Equipment...", EVENT_SHOW_INVENTORY, 2);
			ol.AddOption("Not Now!", EVENT_MANAGE_EQUIPMENT, 1);
			
			UIContainer.getContainer().push(ol);
			break;
		// Each page handler records introPart and pushes the next page, whose box carries the
		// following event.
		case EVENT_INTRO_PAGE1:
			introPart=1;
			UIContainer.getContainer().push(new TextBox(Dialogue.introText[1],0,112,20,4,this,EVENT_INTRO_PAGE2));
			break;
		case EVENT_INTRO_PAGE2:
			introPart=2;
			UIContainer.getContainer().push(new TextBox(Dialogue.introText[2],0,112,20,4,this,EVENT_INTRO_PAGE3));
			break;
		case EVENT_INTRO_PAGE3:
			introPart=3;
			UIContainer.getContainer().push(new TextBox(Dialogue.introText[3],0,112,20,4,this,EVENT_INTRO_PAGE4));
			break;
		case EVENT_INTRO_PAGE4:
			introPart=4;
			UIContainer.getContainer().push(new TextBox(Dialogue.introText[4],0,112,20,4,this,EVENT_INTRO_PAGE5));
			break;
		case EVENT_INTRO_PAGE5:
			introPart=5;
			UIContainer.getContainer().push(new TextBox(Dialogue.introText[5],0,112,20,4,this,EVENT_BEGIN_GAME));
			break;
		case EVENT_BEGIN_GAME:
			console.playStationMusic();
			newGame();
			// newGame already sets SCENE_INTRODUCTION; scene is set again here before the starting
			// kit is given.
			scene=Dialogue.SCENE_INTRODUCTION;
			state=STATE_GAME_STATION;//scene=0, other setup done in new
			console.fadeToBlack();
			fadefrom=true;
			UIContainer.getContainer().flush();
			// The starting cannon is a dupe so its count and equiped flag belong to the inventory
			// copy and not to the template in all.
			inventory.add(all[ITEM_BASIC_CANNON].dupe());
			// newGame just replaced the inventory, so index 0 is the cannon just added, and it is
			// equipped at once for the first launch.
			inventory.get(0).equiped=true;
			break;
		case EVENT_SHOW_CRAFTING:
			// Lists are rebuilt first so the craft table matches the current scene; val 0 only
			// clears the UI.
			repopulateStores();
			UIContainer.getContainer().flush();
			if(val==1){
				crafts=crafts_weapons;
				UIContainer.getContainer().push(new CraftTable());
			}
			if(val==2){
				crafts=crafts_drones;
				UIContainer.getContainer().push(new CraftTable());
			}
			break;
		case EVENT_SHOW_BUTTONS:
			ListBox lb=new ListBox("In menus,\n\n"+"& select\n* back\n\n"+"In space station,\n\n"+"& interact\n* run\n\n"+"In space,\n\n"+"& fire cannons\n* fire automatic weapons",
					8,8,18,16,this);
			UIContainer.getContainer().push(lb);
			break;
		// Generic close event for boxes that only need to pop themselves.
		case EVENT_JUST_POP:
			UIContainer.getContainer().pop();
			break;
		case EVENT_ABANDON_MISSION:
			fadefrom=true;
			UIContainer.getContainer().flush();	
			console.pfail();
			console.crazyFadeToBlack();
			state=STATE_GAME_STATION;
			//lose 1/10 creds
			long lost = player_money/10L;
			player_money-=lost;
			UIContainer.getContainer().push(new NamedTextBox("Mission Report","The Mission was Abandonded!\nLost "+lost+"cr.",0,console.height-32,18,4,this));
			// The man is put at 560,70 instead of the start point used for other returns to the
			// station.
			player_man.x=560;
			player_man.y=70;
			console.playStationMusic();
			break;
		case EVENT_HELP_MENU:
			// 123 is the "Nothing..." option and only clears the UI; 0 clears and opens the topic
			// menu; 1 to 7 push a help box over that menu.
			if(val==123){
				UIContainer.getContainer().flush();
			}
			if(val==0){
				UIContainer.getContainer().flush();
				ol=new OptionsList(this);
				ol.AddOption("Items", EVENT_HELP_MENU,1);
				ol.AddOption("Weapons", EVENT_HELP_MENU,2);
				ol.AddOption("Drones", EVENT_HELP_MENU,3);
				ol.AddOption("Shopping", EVENT_HELP_MENU,4);
				ol.AddOption("Crafting", EVENT_HELP_MENU,5);
				ol.AddOption("Fighting", EVENT_HELP_MENU,6);
				ol.AddOption("Megaships", EVENT_HELP_MENU,7);
				ol.AddOption("Nothing...", EVENT_HELP_MENU,123);
				UIContainer.getContainer().push(ol);
			}
			if(val==1){
				UIContainer.getContainer().push(new NamedTextBox("Baz","When you destroy a ship it may drop an item pod.\nCollect that item pod to earn an item.\nCheck items you've "
						+ "earned in your inventory.\nAccess your inventory by pressing start."
						+ "\nItems can be used for crafting or sold for credits.",0,console.height-32,18,4,this));
			}
			if(val==2){
				UIContainer.getContainer().push(new NamedTextBox("Baz","Weapons are key to survival in space.\nYou can buy new weapons for a premium or save some money by crafting them."
						+ "\nCrafted weapons almost always work out cheaper than buying.\nRemember to equip a weapon you want to use before setting out on a mission.\n"
						+ "You can equip up to 4 weapons or drones at once.",0,console.height-32,18,4,this));
			}
			if(val==3){
				UIContainer.getContainer().push(new NamedTextBox("Baz","Drones are invunerable machines that orbit your shuttle.\nThey can be bought or crafted."
						+ "\nRemember to equip any drones you buy or make before setting out on a mission.",0,console.height-32,18,4,this));
			}
			if(val==4){
				UIContainer.getContainer().push(new NamedTextBox("Baz","Talk to the robot in the shopping area to buy items."
						+ "\nYou can buy almost anything from him.\nMore items become available over time."
						+ "\nHe will also buy items from you for a reduced price.",0,console.height-32,18,4,this));
			}
			if(val==5){
				UIContainer.getContainer().push(new NamedTextBox("Baz","If you want the best weapons for the best prices then you want to craft them."
						+ "\nEarn resources and items by collecting them on missions or buying them from Rob.\nTake these items to glorvib in the shopping area"
						+ " and he will make you an item for a small fee.\nRemember to equip your weapons and drones!",0,console.height-32,18,4,this));
			}
			if(val==6){
				UIContainer.getContainer().push(new NamedTextBox("Baz","When in space you need to press either & or * to fire your weapons."
						+ "\nAutomatic weapons are fired with * and cannons are fired with &.\n"
						+ "You will lose shields by colliding with enemy bullets, enemy ships and walls."
						+ "\nGet to the end of a stage and destroy all the enemies to complete the mission."
						+ "\nShield restore items can be bought from the vendors.\nshield restore items restore your shields when depleted.",
						0,console.height-32,18,4,this));
			}
			if(val==7){
				UIContainer.getContainer().push(new NamedTextBox("Baz","Megaships are powerful alien ships that appear rarely."
						+ "\nThey have cannons which you must destroy in order to defeat them and armor that protects those cannons."
						+ "\nEach megaship is different so try different weapons and tactics...\ngood luck!",
						0,console.height-32,18,4,this));
			}
			break;
		case EVENT_SHOW_MAP:
			UIContainer.getContainer().push(new UIMap());
			break;
		case EVENT_BE_AT_STATION:
			// Target of the win text box: it returns from the win screen to the station with the
			// man at his start point.
			console.fadeToBlack();
			state=STATE_GAME_STATION;
			fadefrom=true;
			player_man.x=464;
			player_man.y=720;
			console.playStationMusic();
			break;
		case EVENT_WIN_GAME:
			// Clears the UI and shows the win text, whose box sends EVENT_BE_AT_STATION when
			// dismissed.
			state=STATE_GAME_WIN;
			fadefrom=true;
			UIContainer.getContainer().flush();
			UIContainer.getContainer().push(new TextBox(Dialogue.winText,0,112,20,4,this,EVENT_BE_AT_STATION));
			introPart=0;
			console.playIntroMusic(); //Play intro.....
			break;	
		case EVENT_UNLOCK_GAME:
			// The UI is cleared for every val, so 0 ("Not right now..." or "Continue trial") just
			// closes everything.
			UIContainer.getContainer().flush();
			// val 2 asks for confirmation first; yes sends val 1.
			if(val==2){//make sure they really want it
				ol=new OptionsList(this);
				ol.AddOption("Yes please!", EVENT_UNLOCK_GAME,1);
				ol.AddOption("Not right now...", EVENT_UNLOCK_GAME,0);
				UIContainer.getContainer().push(ol);
				break;
			}
			if(val==1){
				showPleaseBuyScreen();
				
			}
			// val 3 shows the feature list and, on top of it, an options menu whose choices send 1
			// or 0.
			if(val == 3){
				 lb=new ListBox("Unlock the full game for...\n\n >loads more weapons\n >loads more drones\n >30 story missions\n >6 megaships\n >custom flight plans\n >support indie games"
						+ "\n\nCan you destroy all six megaships and save the galaxy from general xzarod?",
					8,8,18,16,this);
			UIContainer.getContainer().push(lb);
				ol=new OptionsList(this);
				ol.AddOption("Unlock full game", EVENT_UNLOCK_GAME,1);
				ol.AddOption("Continue trial", EVENT_UNLOCK_GAME,0);
				UIContainer.getContainer().push(ol);
			}
			break;
		case EVENT_GAME_UNLOCKED:
			console.playSuccess();
			// Uses the handler passed in rather than this, unlike the other cases.
			UIContainer.getContainer().push(new TextBox("FULL GAME UNLOCKED!!!",0,100,18,3,world));
			break;
		}
	}
	/**
	 * Adds one obstacle frame entity at the right screen edge with type i and records i as
	 * currentFrameType so addEnemy matches enemies to it.
	 */
	public void addOBS(int i){
		Entity e = new Entity(0, 0);
		e.x = console.width;
		e.y = 0;
		OBSRenderer o= new OBSRenderer(i);
		e.addBehaviour(new OBSBehaviour(i));
		e.addRenderer(o);
		obs.add(e);
		currentFrameType=i;
	}
	/**
	 * Spawns at most one enemy per call into the enemy list, chosen from the current frame type
	 * and scene.
	 */
	public void addEnemy(){
		// No spawn once the plan is used up, before the first frame, or while the enemy list holds
		// max(scene,3) or more: a scene value of 1 allows 3, a value of 6 allows 6.
		if(missionPos==missionString.length() || enemy.size()>= Math.max(scene, 3)|| currentFrameType==-1)return;
		// Health for large ships (scene*5) and small ships (scene*2): a scene value of 4 gives 20
		// and 8, and the 32 by 32 ship gets double, 40.
		int lsd =scene*5;
		int ssd =scene*2;
		
		// Frame types 9 to 13 get only unarmed drifting enemies with ESCAPE_NEVER, at even odds a
		// 16 by 16 or an 8 by 8 sprite, and their health is left at its default.
		if(currentFrameType>8&&currentFrameType<14){
			
			if(r.nextInt(2)==1){
				Entity e = new Entity(16, 16);
				e.tilex=43;
				e.tiley=r.nextInt(2);
				e.frameMax=1;
				if(e.tiley==1){
					e.tilex+=r.nextInt(2);
				}
				e.addRenderer(new AnimatedSpriteRenderer());
				e.addBehaviour(new EnemyMovementBehaviour(false,false,false,EnemyMovementBehaviour.ESCAPE_NEVER));
				e.x=console.width+64;
				e.y=r.nextInt(console.height-16);
				// Speed is 1.5, 2.5 or 3.5 from r.nextInt(3)+1.5f.
				e.xv=(r.nextInt(3)+1.5f);
				enemy.add(e);
			}else{
				Entity e = new Entity(8, 8);
				e.tilex=88;
				e.tiley=r.nextInt(2);
				e.tilex+=r.nextInt(2);
				e.addRenderer(new SmallSpriteRenderer());
				e.addBehaviour(new EnemyMovementBehaviour(false,false,false,EnemyMovementBehaviour.ESCAPE_NEVER));
				e.x=console.width+16;
				e.y=r.nextInt(console.height-16);
				e.xv=(r.nextInt(3)+1.5f);
				enemy.add(e);
			}
		}else{
			// For other frame types, one call in ten picks one of five large ships; case 1 is the
			// 32 by 32 one that aims at the player, and cases 0 and 2 to 4 are 32 by 16 and shoot
			// forward, with different sprite rows.
			if(r.nextInt(10)==0){
				switch(r.nextInt(5)){
				case 0:
					Entity e = new Entity(32, 16);
					e.dammage = lsd;
					e.tilex=1;
					e.tiley=16;
					e.frameMax=0;
					e.addRenderer(new LargeShipRenderer(2,1));
					// Each of approach, center and hover has an even chance and they go to
					// EnemyMovementBehaviour; an approaching ship also starts in the right half of
					// the screen just above or below it.
					boolean approach=r.nextInt(2)==0;
					boolean center=r.nextInt(2)==0;
					boolean hover=r.nextInt(2)==0;
					e.addBehaviour(new EnemyMovementBehaviour(center,hover,approach,40));
					e.addBehaviour(new ShootForwardBehaviour());
					e.x=console.width+64;
					e.y=r.nextInt(console.height-16);
					// Non-approaching ships keep the start 64 px past the right edge at a random
					// height.
					if(approach){
						e.x=console.width/2+r.nextInt(console.width/2);
						if(r.nextInt(2)==1){
							e.y=console.height+16;
						}else{
							e.y=-16;
						}
					}
					e.xv=(r.nextInt(3)+1.5f);
					e.faceLeft=true;
					enemy.add(e);
					break;
				case 1:
					// Reuses e from case 0; it is declared inside the switch block, so it is in
					// scope here and in the later cases.
					e = new Entity(32, 32);
					e.dammage = lsd*2;
					e.tilex=1;
					e.tiley=21;
					e.frameMax=0;
					e.addRenderer(new LargeShipRenderer(2,2));
					approach=r.nextInt(2)==0;
					center=r.nextInt(2)==0;
					hover=r.nextInt(2)==0;
					e.addBehaviour(new EnemyMovementBehaviour(center,hover,approach,40));
					e.addBehaviour(new ShootPlayerBehaviour());
					e.x=console.width+64;
					e.y=r.nextInt(console.height-16);
					if(approach){
						e.x=console.width/2+r.nextInt(console.width/2);
						if(r.nextInt(2)==1){
							e.y=console.height+16;
						}else{
							e.y=-16;
						}
					}
					e.xv=(r.nextInt(3)+1.5f);
					e.faceLeft=true;
					enemy.add(e);
					break;
				case 2:
					e = new Entity(32, 16);
					e.dammage = lsd;
					e.tilex=1;
					e.tiley=23;
					e.frameMax=0;
					e.addRenderer(new LargeShipRenderer(2,1));
					approach=r.nextInt(2)==0;
					center=r.nextInt(2)==0;
					hover=r.nextInt(2)==0;
					e.addBehaviour(new EnemyMovementBehaviour(center,hover,approach,40));
					e.addBehaviour(new ShootForwardBehaviour());
					e.x=console.width+64;
					e.y=r.nextInt(console.height-16);
					if(approach){
						e.x=console.width/2+r.nextInt(console.width/2);
						if(r.nextInt(2)==1){
							e.y=console.height+16;
						}else{
							e.y=-16;
						}
					}
					e.xv=(r.nextInt(3)+1.5f);
					e.faceLeft=true;
					enemy.add(e);
					break;
				case 3:
					e = new Entity(32, 16);
					e.dammage = lsd;
					e.tilex=1;
					e.tiley=24;
					e.frameMax=0;
					e.addRenderer(new LargeShipRenderer(2,1));
					approach=r.nextInt(2)==0;
					center=r.nextInt(2)==0;
					hover=r.nextInt(2)==0;
					e.addBehaviour(new EnemyMovementBehaviour(center,hover,approach,40));
					e.addBehaviour(new ShootForwardBehaviour());
					e.x=console.width+64;
					e.y=r.nextInt(console.height-16);
					if(approach){
						e.x=console.width/2+r.nextInt(console.width/2);
						if(r.nextInt(2)==1){
							e.y=console.height+16;
						}else{
							e.y=-16;
						}
					}
					e.xv=(r.nextInt(3)+1.5f);
					e.faceLeft=true;
					enemy.add(e);
					break;
				case 4:
					e = new Entity(32, 16);
					e.dammage = lsd;
					e.tilex=1;
					e.tiley=25;
					e.frameMax=0;
					e.addRenderer(new LargeShipRenderer(2,1));
					approach=r.nextInt(2)==0;
					center=r.nextInt(2)==0;
					hover=r.nextInt(2)==0;
					e.addBehaviour(new EnemyMovementBehaviour(center,hover,approach,40));
					e.addBehaviour(new ShootForwardBehaviour());
					e.x=console.width+64;
					e.y=r.nextInt(console.height-16);
					if(approach){
						e.x=console.width/2+r.nextInt(console.width/2);
						if(r.nextInt(2)==1){
							e.y=console.height+16;
						}else{
							e.y=-16;
						}
					}
					e.xv=(r.nextInt(3)+1.5f);
					e.faceLeft=true;
					enemy.add(e);
					break;
				}
			}else{	
				// Nine calls in ten give a small 16 by 16 enemy with no weapon, picked at even
				// odds from rows 17 to 20 with five frames or rows 28 to 36 with three.
				Entity e = new Entity(16, 16);
				e.dammage = ssd;
				e.tilex=1;
				if(r.nextInt(2)==0){
					e.tiley=17+r.nextInt(4);
					e.frameMax=4;
				}else{
					e.tiley=28+r.nextInt(9);
					e.frameMax=2;
				}
				e.addRenderer(new AnimatedSpriteRenderer());
				boolean approach=r.nextInt(2)==0;
				boolean center=r.nextInt(2)==0;
				boolean hover=r.nextInt(2)==0;
				e.addBehaviour(new EnemyMovementBehaviour(center,hover,approach,40));
				e.x=console.width+64;
				e.y=r.nextInt(console.height-16);
				if(approach){
					e.x=console.width/2+r.nextInt(console.width/2);
					if(r.nextInt(2)==1){
						e.y=console.height+16;
					}else{
						e.y=-16;
					}
				}
				e.xv=(r.nextInt(3)+1.5f);
				e.faceLeft=true;
				enemy.add(e);
			}
		}
	}
	/**
	 * Highest resource id plus one that spawnResourceFrom may drop: scene 4 gives 12, 5 gives 18,
	 * 6 gives 24, 7 to 9 keep 30, and every other value gives 6, so early drops are ids 0 to 5.
	 */
	public int getMaxResourceForCurrentScene(){
		int i = 30;
		switch(scene){
		case 4:
			i=12;
			break;
		case 5:
			i=18;
			break;
		case 6:
			i=24;
			break;
		case 8:
		case 9:
		case 7:
			break;
		default:
			i=6;
			break;
		}
		return i;
	}
	/**
	 * Megaship n is built with -1 size and queued in toBeAddedToEnemy rather than the live list;
	 * while it is in the enemy list, the end-of-plan check keeps the mission open.
	 */
	public void spawnMegaShipNumbered(int n){
		Entity megaShip = new Entity(-1, -1);
		megaShip.x=console.width;
		megaShip.y=0;
		megaShip.frameMax=0;
		megaShip.addRenderer(new MegaShipRenderer(n));
		megaShip.addBehaviour(new MegaShipBehaviour(this,n,6));
		toBeAddedToEnemy.add(megaShip);
	}
	/**
	 * Drops one resource pod at the entity's position into inert.
	 */
	public void spawnResourceFrom(Entity e){
		Entity res = new Entity(8, 8);
		res.x=e.x;
		res.y=e.y;
		res.frameMax=0;
		res.addRenderer(new WideSpriteRenderer());
		// One drop in ten is a special item (ids 60 to 70, one unit); otherwise a resource below
		// the scene limit with 1 to 3 units.
		if(r.nextInt(10)==0){
			res.addBehaviour(new ResourceBehaviour(r.nextInt(11)+ITEM_MINERALS,1));
		}else{
			res.addBehaviour(new ResourceBehaviour(r.nextInt(getMaxResourceForCurrentScene()),r.nextInt(3)+1));
		}
		res.tilex=7;
		res.tiley=45;
		inert.add(res);
	}
	/**
	 * Aims at the entity's current position, not where it will be.
	 */
	public void shootBadAt(float origin_x,float origin_y,Entity e,int dammage,int spd){
		shootBadAt(origin_x, origin_y, e.x, e.y, dammage, spd);
	}
	/**
	 * Fires one enemy bullet from origin toward target, queued in toBeAddedToEnemy, that removes
	 * itself after 300 units and carries KillsPlayerBehaviour.
	 */
	public void shootBadAt(float origin_x,float origin_y,float target_x,float target_y,int dammage,int spd){
		// Speeds below 3 are raised to 3.
		if(spd<3){spd=3;}
		Entity bullet=new Entity(5, 5);
		bullet.dammage=dammage;
		bullet.x=origin_x;
		bullet.y=origin_y;
		bullet.addRenderer(new SmallSpriteRenderer());
		bullet.addBehaviour(new VelocityBehaviour(false));
		bullet.addBehaviour(new TimeOutBehaviour(300));
		bullet.addBehaviour(new KillsPlayerBehaviour());
		// atan2 takes dx first, so the angle is measured from the y axis, which is why sin gives
		// xv and cos gives yv: a target straight to the right gives angle pi/2, xv=spd and yv=0.
		float angle = (float)Math.atan2(target_x - origin_x, target_y - origin_y);
		bullet.xv=(float)Math.sin(angle)*spd;
		bullet.yv=(float)Math.cos(angle)*spd;
		bullet.tilex=1;
		bullet.tiley=13;
		toBeAddedToEnemy.add(bullet);
	}
	/**
	 * Pod for one of the five megaship parts, thrown with random velocity of 0 to 6 on each axis,
	 * both positive.
	 */
	public void spawnMegaResourceFrom(float x,float y){
		Entity res = new Entity(8, 8);
		res.x=x;
		res.y=y;
		res.xv=(float)r.nextDouble()*6;
		res.yv=(float)r.nextDouble()*6;
		res.frameMax=0;
		res.addRenderer(new WideSpriteRenderer());
			res.addBehaviour(new VelocityBehaviour(true));
			res.addBehaviour(new ResourceBehaviour(r.nextInt(5)+ITEM_MEGA_SHIP_COMPUTER,1));
		res.tilex=7;
		res.tiley=45;
		inert.add(res);
	}
	/**
	 * Ten-frame explosion animation at the entity's position that removes itself after 40 units;
	 * added straight to inert.
	 */
	public void explosion(Entity e){
		Entity explosion=new Entity(16, 16);
		explosion.x=e.x;
		explosion.y=e.y;
		explosion.frameMax=10;
		explosion.addRenderer(new AnimatedSpriteRenderer());
		explosion.addBehaviour(new VelocityBehaviour(false));
		explosion.addBehaviour(new TimeOutBehaviour(40));
		explosion.tilex=1;
		explosion.tiley=27;
		inert.add(explosion);
	}
	/**
	 * Same explosion as the entity version, at explicit coordinates.
	 */
	public void explosion(float x,float y){
		Entity explosion=new Entity(16, 16);
		explosion.x=x;
		explosion.y=y;
		explosion.frameMax=10;
		explosion.addRenderer(new AnimatedSpriteRenderer());
		explosion.addBehaviour(new VelocityBehaviour(false));
		explosion.addBehaviour(new TimeOutBehaviour(40));
		explosion.tilex=1;
		explosion.tiley=27;
		inert.add(explosion);
	}
	/**
	 * Drone shot with damage 4 moving right at speed 4 from the drone's position, using a
	 * different sprite from droneFire.
	 */
	public void droneTwinFire(Entity e){
		Entity bullet=new Entity(8, 8);
		bullet.dammage=4;
		bullet.x=e.x;
		bullet.y=e.y;
		bullet.addRenderer(new SmallSpriteRenderer());
		bullet.addBehaviour(new VelocityBehaviour(false));
		bullet.xv=4;
		bullet.tilex=4;
		bullet.tiley=14;
		toBeAddedToPlayerBullets.add(bullet);
	}
	/**
	 * Drone shot with damage 8 moving right at speed 4.
	 */
	public void droneFire(Entity e){
		Entity bullet=new Entity(8, 8);
		bullet.dammage=8;
		bullet.x=e.x;
		bullet.y=e.y;
		bullet.addRenderer(new SmallSpriteRenderer());
		bullet.addBehaviour(new VelocityBehaviour(false));
		bullet.xv=4;
		bullet.tilex=1;
		bullet.tiley=13;
		toBeAddedToPlayerBullets.add(bullet);
	}
	/**
	 * Shot from the ship with damage 4 and speed 10; VelocityBehaviour gets true here while the
	 * other player shots pass false.
	 */
	public void VortexFire(){
		Entity bullet=new Entity(8, 8);
		bullet.dammage=4;
		bullet.x=player_ship.x;
		bullet.y=player_ship.y;
		bullet.addRenderer(new SmallSpriteRenderer());
		bullet.addBehaviour(new VelocityBehaviour(true));
		bullet.xv=10;
		bullet.tilex=2;
		bullet.tiley=14;
		toBeAddedToPlayerBullets.add(bullet);
	}
	/**
	 * Plain damage 4 shot moving right at speed 4 from the ship.
	 */
	public void playerFire(){
		Entity bullet=new Entity(8, 8);
		bullet.dammage=4;
		bullet.x=player_ship.x;
		bullet.y=player_ship.y;
		bullet.addRenderer(new SmallSpriteRenderer());
		bullet.addBehaviour(new VelocityBehaviour(false));
		bullet.xv=4;
		bullet.tilex=1;
		bullet.tiley=13;
		toBeAddedToPlayerBullets.add(bullet);
	}
	/**
	 * Single shot with no offset or vertical speed.
	 */
	public void playerFireCustom(int tx,int ty,int dammage,int speed){
		playerFireCustom(tx,ty,dammage,speed,1);
	}
	public void playerFireCustom(int tx,int ty,int dammage,float speed,int count){
		playerFireCustom(tx,ty,dammage,speed,0,count);
	}
	/**
	 * General player shot with sprite tile, damage and x and y speeds.
	 */
	public void playerFireCustom(int tx,int ty,int dammage,float speed,float yspeed,int count){
		Entity bullet=new Entity(8, 8);
		bullet.dammage=dammage;
		// count times speed pushes the start ahead of the ship: count 2 at speed 4 starts 8 px in
		// front, so shots fired in the same call do not overlap.
		bullet.x=player_ship.x+count*speed;
		bullet.y=player_ship.y;
		bullet.addRenderer(new SmallSpriteRenderer());
		bullet.addBehaviour(new VelocityBehaviour(false));
		bullet.xv=speed;
		bullet.yv=yspeed;
		bullet.tilex=tx;
		bullet.tiley=ty;
		toBeAddedToPlayerBullets.add(bullet);
	}
	/**
	 * Player shot that follows one random enemy at speed spd; with no enemies it flies straight
	 * right at spd. count is not used in the body.
	 */
	public void playerFireCustomHome(int tx,int ty,int dammage,int spd,int count){
		Entity bullet=new Entity(8, 8);
		bullet.dammage=dammage;
		bullet.x=player_ship.x;
		bullet.y=player_ship.y;
		bullet.addRenderer(new SmallSpriteRenderer());
		// The target is chosen once at firing from the live enemy list at that moment.
		if(enemy.size()>0){
			bullet.addBehaviour(new TrackBehaviour(enemy.get(r.nextInt(enemy.size())),spd));
		}else{
			bullet.addBehaviour(new VelocityBehaviour(false));
		}
		bullet.xv=spd;
		bullet.tilex=tx;
		bullet.tiley=ty;
		toBeAddedToPlayerBullets.add(bullet);
	}
     
	/**
	 * Total pixel width of text from letterWidths, with the same glyph mapping as drawText;
	 * newlines add nothing and do not reset the width, so a two-line string measures both lines as
	 * one.
	 */
	public int measureString(String text){
		char[] chars = text.toUpperCase().toCharArray();
		int len = text.length();
		int offset = 0;
		for (int i = 0; i < len; i++) {
			char c = chars[i];
			// Punctuation is first mapped to the character codes that sit just after A to Z, or to
			// the codes 42 to 46, so one subtraction or table lookup later gives the glyph index.
			if (c == '.') {
				c = '\u001A';
			} else if (c == '!') {
				c = '\u001B';
			} else if (c == '\'') {
				c = '\u001C';
			} else if (c == ',') {
				c = '\u001D';
			} else if (c == '?') {
				c = '\u001E';
			} else if (c == '>') {
				c = '\u001F';
			} else if (c == '(') {
				c = '*';
			} else if (c == ')') {
				c = '+';
			} else if (c == '#') {
				c = ',';
			} else if (c == '&') {
				c = '-';
			} else if (c == '*') {
				c = '.';
			}
			// A newline is skipped before the width lookup, so it never indexes the table.
			if (c == '\n') {
				continue;
			}
			// A space adds a fixed 4 px and has no glyph.
			if (c == ' ') {
				offset+=4;
				continue;
			}
			// Digits move to glyphs 32 to 41: '7' (55) gives 55-48+32 = 39.
			if (Character.isDigit(c)) {
				c = (char) (c - 48 + 32);
			}
			// After toUpperCase, letters become 0 to 25 by subtracting 'A' (65); the earlier
			// punctuation codes are not letters and stay as they are.
			if (Character.isLetter(c)) {
				c -= 65;
			}
			// The index must be in 0 to 46; any character outside the mapped set, such as ':' or
			// '-', indexes past the table and throws.
			offset+=letterWidths[c];
			}
		return offset;
	}
	/**
	 * Draws text on one line from x,y using glyph row 15; letters are drawn in upper case and each
	 * glyph moves the pen by its letterWidths entry, so "HI!" is 4+4+4 = 12 px wide.
	 */
	public void drawText(String text,int x,int y){
		char[] chars = text.toUpperCase().toCharArray();
		int len = text.length();
		int offset = 0;
		for (int i = 0; i < len; i++) {
			char c = chars[i];
			if (c == '.') {
				c = '\u001A';
			} else if (c == '!') {
				c = '\u001B';
			} else if (c == '\'') {
				c = '\u001C';
			} else if (c == ',') {
				c = '\u001D';
			} else if (c == '?') {
				c = '\u001E';
			} else if (c == '>') {
				c = '\u001F';
			} else if (c == '(') {
				c = '*';
			} else if (c == ')') {
				c = '+';
			} else if (c == '#') {
				c = ',';
			} else if (c == '&') {
				c = '-';
			} else if (c == '*') {
				c = '.';
			}
			// Space and newline are checked in the opposite order to measureString, with the same
			// result: space moves 4 px and newline moves nothing.
			if (c == ' ') {
				offset+=4;
				continue;
			}
			if (c == '\n') {
				continue;
			}
			if (Character.isDigit(c)) {
				c = (char) (c - 48 + 32);
			}
			if (Character.isLetter(c)) {
				c -= 65;
			}
			// The glyph index is also the sprite column, so the font row in the sheet must follow
			// the letterWidths order.
			console.drawSprite(x+offset, y, c, 15);
			offset+=letterWidths[c];
			}
	}
	/**
	 * Draws number right-aligned ending at x, one 8 px digit sprite from row 16 at a time from the
	 * lowest digit leftward: 305 at x=100 draws 5 at 92, 0 at 84 and 3 at 76. The do-while makes 0
	 * draw a single digit; negative input gives negative digit indices.
	 */
	public void drawNumber(long number,int x,int y){
		int pos=1;
		do{
			int dig=(int)(number%10);
			console.drawSprite(x-pos*8, y, dig, 16);
			number/=10;
			pos++;
		}while(number>0);
	}
	/**
	 * Draws a width by height panel in tiles of console.tile_s using a 3 by 3 block of sprites:
	 * column 1 for the left edge, 3 for the right, 2 between, and rows 0, 2 and 1 for top, bottom
	 * and middle, so corners, edges and fill each get their tile.
	 */
	public void drawBox(int x,int y,int width,int height){
		for(int i=0;i<width;i++){
			for(int j=0;j<height;j++){
				// With width 1 only the left column is drawn, since i==0 is tested before
				// i==width-1.
				if(i==0){
					if(j==0){
						console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 1, 0); 
					}else if(j==height-1){
						console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 1, 2); 
					}else{
						console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 1, 1); 
					}
				}else{
					if(j==0){
						if(i==width-1){
							console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 3, 0); 
						}else{
							console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 2, 0); 
						}
					}else{
						if(j==height-1){
							if(i==width-1){
								console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 3, 2); 
							}else{
								console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 2, 2); 
							}
						}else{
							if(i==width-1){
								console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 3, 1); 
							}else{
								console.drawSprite(console.tile_s*i+x, console.tile_s*j+y, 2, 1); 
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Builds one equipped item: drones become new entities attached to orbit, and guns add
	 * behaviours to player_ship itself, not to orbit, and set hasXGun or hasOGun; an id with no
	 * case adds nothing.
	 */
	public void createEquipment(Entity orbit,int type){
		switch(type){
		// Drones go straight into the live playerBullets list with damage 10, so they are handled
		// with the player's shots; EVENT_LEAVE_STATION clears that list first, so each launch
		// starts with only the equipped drones.
		case ITEM_DRONE_U:
			Entity drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,-15,0.0f));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_D:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,15,0.0f));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_L:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-20,0,0.0f));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_R:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,20,0,0.0f));
			playerBullets.add(drone);
			break;
		// The LR, UD and the later twin-firing drones pass two offset pairs to OrbitBehaviour
		// instead of one offset and a float.
		case ITEM_DRONE_LR:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=8;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-15,0,15,0));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_UD:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=8;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,-15,0,15));
			playerBullets.add(drone);
			break;
		// The circling variants are the only drones with a non-zero last float (0.1f); the
		// fixed-position drones pass 0.0f.
		case ITEM_DRONE_O:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=8;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-15,-15,0.1f));
			playerBullets.add(drone);
			break;
		// Firing drones add a DroneFireBehaviour with 20 and FIRE_SINGLE; the T_ drones use
		// FIRE_TWIN.
		case ITEM_DRONE_F_U:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=9;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,-15,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_SINGLE));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_F_D:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=9;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,15,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_SINGLE));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_F_L:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=9;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-20,0,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_SINGLE));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_F_R:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=9;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,20,0,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_SINGLE));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_F_LR:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=10;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-15,0,15,0));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_SINGLE));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_F_UD:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=10;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,-15,0,15));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_SINGLE));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_F_O:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=10;
			drone.tiley=43;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-15,-15,0.1f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_SINGLE));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_T_U:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=44;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,-15,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_TWIN));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_T_D:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=44;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,15,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_TWIN));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_T_L:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=44;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-20,0,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_TWIN));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_T_R:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=7;
			drone.tiley=44;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,20,0,0.0f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_TWIN));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_T_LR:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=8;
			drone.tiley=44;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-15,0,15,0));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_TWIN));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_T_UD:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=9;
			drone.tiley=44;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,0,-15,0,15));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_TWIN));
			playerBullets.add(drone);
			break;
		case ITEM_DRONE_T_O:
			drone = new Entity(8, 8);
			drone.addRenderer(new SmallSpriteRenderer());
			drone.tilex=10;
			drone.tiley=44;
			drone.dammage=10;
			drone.addBehaviour(new OrbitBehaviour(orbit,-20,-20,0.1f));
			drone.addBehaviour(new DroneFireBehaviour(20, DroneFireBehaviour.FIRE_TWIN));
			playerBullets.add(drone);
			break;
		// Cannon-type weapons add BasicGunBehaviour, BlasterGunBehaviour or VortexGunBehaviour and
		// set hasXGun.
		case ITEM_BASIC_CANNON:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4));
			break;
		case ITEM_ENERGY_CANNON:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(2,13,4,3));
			break;
		// Automatic weapons add AutoGunBehaviour, HomingGunBehaviour or RandomGunBehaviour and set
		// hasOGun.
		case ITEM_FLAME_CANNON:
			hasOGun=true;
			 player_ship.addBehaviour(new AutoGunBehaviour(0,13,1,4,6));
			 break;
		case ITEM_MISSILES:
			 hasOGun=true;
			 player_ship.addBehaviour(new AutoGunBehaviour(3,13,10,3,20));
			break;
		case ITEM_MICRO_MISSILES:
			 hasOGun=true;
			 player_ship.addBehaviour(new AutoGunBehaviour(4,13,1,6,1));
			break;
		case ITEM_BLASTER:
			hasXGun=true;
			player_ship.addBehaviour(new BlasterGunBehaviour());
			break;
		case ITEM_HARPOON_GUN:
			hasXGun=true;
			// Several weapons add two to four gun behaviours that differ only in one argument, so
			// one equipped item fires several shots at once.
			player_ship.addBehaviour(new BasicGunBehaviour(0,14,8,6,-3,1));
			player_ship.addBehaviour(new BasicGunBehaviour(0,14,8,6,3,1));
			break;
		case ITEM_PRISM_GUN:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(1,14,8,5));
			break;
		case ITEM_VORTEX_CANNON:
			hasXGun=true;
			player_ship.addBehaviour(new VortexGunBehaviour());
			break;
		case ITEM_WAVE_BEAM:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(3,14,3,5,3));
			break;
		case ITEM_TWIN_CANNON:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(4,14,12,4));
			break;
		case ITEM_BLADE_BLASTER:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(5,14,16,6));
			break;
		case ITEM_MEGA_CANNON:
			hasOGun=true;
			player_ship.addBehaviour(new AutoGunBehaviour(6,14,30,2,30));
			break;
		// The triple cannon adds three basic behaviours whose fifth argument is -2, 0 and 2.
		case ITEM_BASIC_CANNON_TRIPPLE:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4,-2,1));
			player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4,0,1));
			player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4,2,1));
			break;
		case ITEM_ENERGY_CANNON_TWIN:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(2,13,4,3,-1,1));
			player_ship.addBehaviour(new BasicGunBehaviour(2,13,4,3,1,1));
			break;
		case ITEM_FLAME_CANNON_BOMB:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(0,13,4,0,4,1));
			player_ship.addBehaviour(new BasicGunBehaviour(0,13,4,-1,4,1));
			player_ship.addBehaviour(new BasicGunBehaviour(0,13,4,1,4,1));
			break;
		case ITEM_HEAT_MISSILES:
			 hasOGun=true;
			 player_ship.addBehaviour(new HomingGunBehaviour(3,13,10,3,20));
			break;
		case ITEM_MICRO_SWARM:
			hasOGun=true;
			player_ship.addBehaviour(new RandomGunBehaviour(4,13,1,6,1));
			break;
		case ITEM_V_BLASTER:
				hasXGun=true;
				player_ship.addBehaviour(new BlasterGunBehaviour());
				player_ship.addBehaviour(new BlasterGunBehaviour());
			break;
		case ITEM_HARPOON_REPEATER:
			hasOGun=true;
			player_ship.addBehaviour(new AutoGunBehaviour(0,14,1,6,3));
			break;
		case ITEM_PRISM_BOMB:
			hasXGun=true;
			player_ship.addBehaviour(new BasicGunBehaviour(1,14,8,0,-3,1));
			player_ship.addBehaviour(new BasicGunBehaviour(1,14,8,0,3,1));
			break;
		case ITEM_VORTEX_REACTOR:
			hasXGun=true;
			player_ship.addBehaviour(new VortexGunBehaviour(true));
		 break;
		 case ITEM_FORCE_BEAM:
				hasOGun=true;
				player_ship.addBehaviour(new AutoGunBehaviour(6,13,4,7,2));
		 break;
		 case ITEM_QUAD_CANNON:
				hasXGun=true;
				player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4,-2,1));
				player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4,-1,1));
				player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4,1,1));
				player_ship.addBehaviour(new BasicGunBehaviour(1,13,2,4,2,1));
		 break;
		 case ITEM_BLADE_TRIO:
				hasXGun=true;
				player_ship.addBehaviour(new BasicGunBehaviour(5,14,2,8,0,1));
				player_ship.addBehaviour(new BasicGunBehaviour(5,14,2,8,-3,1));
				player_ship.addBehaviour(new BasicGunBehaviour(5,14,2,8,3,1));
			break;
		 case ITEM_MEGA_ULTRA_CANNON:
			 hasOGun=true;
			 player_ship.addBehaviour(new AutoGunBehaviour(6,14,999,2,30));
			 break;
		}
	}
	/**
	 * Fills all with each item's template (id, type, name, description, value); index and id are
	 * the same constant, so all[id].id == id for every slot filled.
	 */
	private void populateAllItems(){
		// 200 slots cover the highest id, 165; every id in the switch tables and stores must be
		// below 200.
		all=new InventoryItem[200];
		//resources
		all[ITEM_SCRAP_METAL] = new InventoryItem(ITEM_SCRAP_METAL, INV_TYPE_RESOURCE, "SCRAP METAL","A pile of scrap metal, good for crafting.",5,1);
		all[ITEM_SCRAP_PLASTIC] = new InventoryItem(ITEM_SCRAP_PLASTIC, INV_TYPE_RESOURCE, "scrap plastic","A pile of plastic shards.",5,1);
		all[ITEM_CIRCUIT_FRAGMENTS] = new InventoryItem(ITEM_CIRCUIT_FRAGMENTS, INV_TYPE_RESOURCE, "circuit parts","Some circuit fragments.",5,1);
		all[ITEM_LOGIC_CELL] = new InventoryItem(ITEM_LOGIC_CELL, INV_TYPE_RESOURCE, "logic cell","A single logic cell.",5,1);
		all[ITEM_WEAPON_PARTS] = new InventoryItem(ITEM_WEAPON_PARTS, INV_TYPE_RESOURCE, "weapon parts","Some old weapon parts.",5,1);
		all[ITEM_LOADING_MECHANISM] = new InventoryItem(ITEM_LOADING_MECHANISM, INV_TYPE_RESOURCE, "loading tube","A weapon's loading mechanism.",5,1);
		all[ITEM_STEEL_PLATE] = new InventoryItem(ITEM_STEEL_PLATE, INV_TYPE_RESOURCE, "STEEL PLATE","a sheet of steel plate",10,1);
		all[ITEM_PLASTIC_SHEET] = new InventoryItem(ITEM_PLASTIC_SHEET, INV_TYPE_RESOURCE, "plastic sheet","a sheet of plastic",10,1);
		all[ITEM_PROCESSOR] = new InventoryItem(ITEM_PROCESSOR, INV_TYPE_RESOURCE, "processor","a processsor for a computer",10,1);
		all[ITEM_FPGA] = new InventoryItem(ITEM_FPGA, INV_TYPE_RESOURCE, "fpga","a blank fpga ready for programming",10,1);
		all[ITEM_CANNON] = new InventoryItem(ITEM_CANNON, INV_TYPE_RESOURCE, "cannon","a powerful weapon component",10,1);
		all[ITEM_LONG_SIGHT] = new InventoryItem(ITEM_LONG_SIGHT, INV_TYPE_RESOURCE, "long sight","a sight for a precision weapon",10,1); 
		all[ITEM_TITANIUM] = new InventoryItem(ITEM_TITANIUM, INV_TYPE_RESOURCE, "TITANIUM","a sheet of pure titanium",25,1);
		all[ITEM_NEOCOMPOSIT] = new InventoryItem(ITEM_NEOCOMPOSIT, INV_TYPE_RESOURCE, "NEOCOMPOSITE","a sheet of pure neocomposite",25,1);
		all[ITEM_FLIGHT_COMPUTER] = new InventoryItem(ITEM_FLIGHT_COMPUTER, INV_TYPE_RESOURCE, "FLIGHT COMPUTER","a whole flight computer",25,1);
		all[ITEM_AI_CORE] = new InventoryItem(ITEM_AI_CORE, INV_TYPE_RESOURCE, "AI CORE","a working, thinking ai core",25,1);
		all[ITEM_BLAST_CHAMBER] = new InventoryItem(ITEM_BLAST_CHAMBER, INV_TYPE_RESOURCE, "BLAST CHAMBER","a powerful weapon component",25,1);
		all[ITEM_FAST_LOADER] = new InventoryItem(ITEM_FAST_LOADER, INV_TYPE_RESOURCE, "FAST LOADER","a fast loading weapon component",25,1);
		all[ITEM_UNKNOWN_METAL] = new InventoryItem(ITEM_UNKNOWN_METAL, INV_TYPE_RESOURCE, "UNKNOWN METAL","a strange but strong metal",90,1);
		all[ITEM_UNKNOWN_SYNTHETIC] = new InventoryItem(ITEM_UNKNOWN_SYNTHETIC, INV_TYPE_RESOURCE, "UNKNOWN SYNTH","a strange but strong plastic",90,1);
		all[ITEM_UNKNOWN_PROCESSOR] = new InventoryItem(ITEM_UNKNOWN_PROCESSOR, INV_TYPE_RESOURCE, "UNKNOWN CPU","a strange but powerful cpu",90,1);
		all[ITEM_LIVING_BRAIN] = new InventoryItem(ITEM_LIVING_BRAIN, INV_TYPE_RESOURCE, "LIVING BRAIN","a living brain! what is it for?",90,1);
		all[ITEM_HYPER_WEAPON] = new InventoryItem(ITEM_HYPER_WEAPON, INV_TYPE_RESOURCE, "HYPER WEAPON","a very powerful weapon component",90,1);
		all[ITEM_AUTO_AIM] = new InventoryItem(ITEM_AUTO_AIM, INV_TYPE_RESOURCE, "AUTO AIM","a quick lock aim circuit",90,1);
		all[ITEM_ENERGY_CRYSTAL] = new InventoryItem(ITEM_ENERGY_CRYSTAL, INV_TYPE_RESOURCE, "energy crystal","crystaline energy power source",10,1);
		all[ITEM_FOCUS_LENS] = new InventoryItem(ITEM_FOCUS_LENS, INV_TYPE_RESOURCE, "focus lens","a lens for focusing energy",10,1);
		all[ITEM_LASER_REFRACTOR] = new InventoryItem(ITEM_LASER_REFRACTOR, INV_TYPE_RESOURCE, "laser refractor","a crystal for beam refraction",10,1);
		all[ITEM_MISSILE_HULL] = new InventoryItem(ITEM_MISSILE_HULL, INV_TYPE_RESOURCE, "missile hull","empty missile casings",10,1);
		all[ITEM_METAL_RODS] = new InventoryItem(ITEM_METAL_RODS, INV_TYPE_RESOURCE, "metal rods","long metal rods",10,1);
		all[ITEM_FUEL_CELL] = new InventoryItem(ITEM_FUEL_CELL, INV_TYPE_RESOURCE, "fuel cell","a powerful source of heat energy",10,1);
		all[ITEM_MEGA_SHIP_COMPUTER] = new InventoryItem(ITEM_MEGA_SHIP_COMPUTER, INV_TYPE_RESOURCE, "MEGA COMPUTER","the computer from a megaship",1000,1);
		all[ITEM_MEGA_SHIP_WEAPON] = new InventoryItem(ITEM_MEGA_SHIP_WEAPON, INV_TYPE_RESOURCE, "MEGA WEAPON","the weapon from a megaship",1000,1);
		all[ITEM_MEGA_SHIP_AI] = new InventoryItem(ITEM_MEGA_SHIP_AI, INV_TYPE_RESOURCE, "MEGA AI","the ai core from a megaship",1000,1);
		all[ITEM_MEGA_SHIP_SHIELDS] = new InventoryItem(ITEM_MEGA_SHIP_SHIELDS, INV_TYPE_RESOURCE, "MEGA SHIELD","the shield generator from a megaship",1000,1);
		all[ITEM_MEGA_SHIP_ARMOR] = new InventoryItem(ITEM_MEGA_SHIP_ARMOR, INV_TYPE_RESOURCE, "MEGA ARMOR","some armor plating from a megaship",1000,1);
		//specialItems
		all[ITEM_MINERALS] = new InventoryItem(ITEM_MINERALS, INV_TYPE_SPECIAL, "minerals","some valuable minerals, sell them",10,1);
		all[ITEM_SALVAGE] = new InventoryItem(ITEM_SALVAGE, INV_TYPE_SPECIAL, "salvage","some salvage, sell it",100,1);
		all[ITEM_CARGO] = new InventoryItem(ITEM_CARGO, INV_TYPE_SPECIAL, "cargo","some lost cargo, sell it",100,1);
		all[ITEM_SECRETS] = new InventoryItem(ITEM_SECRETS, INV_TYPE_SPECIAL, "secrets","data chip containing secrets, sell it",200,1);
		all[ITEM_GEMS] = new InventoryItem(ITEM_GEMS, INV_TYPE_SPECIAL, "gems","expensive gems, sell them",200,1);
		all[ITEM_RARE_PLANTS] = new InventoryItem(ITEM_RARE_PLANTS, INV_TYPE_SPECIAL, "rare plants","alien plants, sell them",200,1);
		all[ITEM_GOLD_BARS] = new InventoryItem(ITEM_GOLD_BARS, INV_TYPE_SPECIAL, "gold","some gold bars, sell them",300,1);
		all[ITEM_DATA_DISK] = new InventoryItem(ITEM_DATA_DISK, INV_TYPE_SPECIAL, "data","a data disk, sell it",300,1);
		all[ITEM_PLATINUM] = new InventoryItem(ITEM_PLATINUM, INV_TYPE_SPECIAL, "platinum","a bar of platinum, sell it",300,1);
		all[ITEM_PALADIUM] = new InventoryItem(ITEM_PALADIUM, INV_TYPE_SPECIAL, "palladium","a bar of palladium, sell it",500,1);
		all[ITEM_UNKNOWN_GEMS] = new InventoryItem(ITEM_UNKNOWN_GEMS, INV_TYPE_SPECIAL, "unknown gems","a bag of unknown gems, very valuable",800,1);
		all[ITEM_SHIELD_RESTORE] = new InventoryItem(ITEM_SHIELD_RESTORE, INV_TYPE_SPECIAL, "shield restore","a single use item, will restore shields automatically",3000,1);
		//equipment
		all[ITEM_DRONE_U] = new InventoryItem(ITEM_DRONE_U,INV_TYPE_EQUIPMENT,"Defend Drone U","A drone that follows above the craft.",100,1);
		all[ITEM_DRONE_D] = new InventoryItem(ITEM_DRONE_D,INV_TYPE_EQUIPMENT,"Defend Drone D","A drone that follows below the craft.",100,1);
		all[ITEM_DRONE_L] = new InventoryItem(ITEM_DRONE_L,INV_TYPE_EQUIPMENT,"Defend Drone L","A drone that follows aft of the craft.",100,1);
		all[ITEM_DRONE_R] = new InventoryItem(ITEM_DRONE_R,INV_TYPE_EQUIPMENT,"Defend Drone R","A drone that leads ahead of the craft.",100,1);
		all[ITEM_DRONE_LR] = new InventoryItem(ITEM_DRONE_LR,INV_TYPE_EQUIPMENT,"ASTRO Drone LR","A drone that moves aft to fore.",400,1);
		all[ITEM_DRONE_UD] = new InventoryItem(ITEM_DRONE_UD,INV_TYPE_EQUIPMENT,"ASTRO Drone UD","A drone that moves up and down.",400,1);
		all[ITEM_DRONE_O] = new InventoryItem(ITEM_DRONE_O,INV_TYPE_EQUIPMENT,"ASTRO Drone C","A drone that orbits in a circle.",400,1);
		all[ITEM_DRONE_F_U] = new InventoryItem(ITEM_DRONE_F_U,INV_TYPE_EQUIPMENT,"Assault Drone U","Shooting drone that follows above the craft.",800,1);
		all[ITEM_DRONE_F_D] = new InventoryItem(ITEM_DRONE_F_D,INV_TYPE_EQUIPMENT,"Assault Drone D","Shooting drone that follows below the craft.",800,1);
		all[ITEM_DRONE_F_L] = new InventoryItem(ITEM_DRONE_F_L,INV_TYPE_EQUIPMENT,"Assault Drone L","Shooting drone that follows aft of the craft.",800,1);
		all[ITEM_DRONE_F_R] = new InventoryItem(ITEM_DRONE_F_R,INV_TYPE_EQUIPMENT,"Assault Drone R","Shooting drone that leads ahead of the craft.",800,1);
		all[ITEM_DRONE_F_LR] = new InventoryItem(ITEM_DRONE_F_LR,INV_TYPE_EQUIPMENT,"SATURN Drone LR","Shooting drone that moves aft to fore.",800,1);
		all[ITEM_DRONE_F_UD] = new InventoryItem(ITEM_DRONE_F_UD,INV_TYPE_EQUIPMENT,"SATURN Drone UD","Shooting drone that moves up and down.",800,1);
		all[ITEM_DRONE_F_O] = new InventoryItem(ITEM_DRONE_F_O,INV_TYPE_EQUIPMENT,"SATURN Drone C","Shooting drone that orbits in a circle.",1600,1);
		all[ITEM_DRONE_T_U] = new InventoryItem(ITEM_DRONE_T_U,INV_TYPE_EQUIPMENT,"Attack Drone U","Shoots twin cannons and follows above the craft.",6000,1);
		all[ITEM_DRONE_T_D] = new InventoryItem(ITEM_DRONE_T_D,INV_TYPE_EQUIPMENT,"Attack Drone D","Shoots twin cannons and follows below the craft.",6000,1);
		all[ITEM_DRONE_T_L] = new InventoryItem(ITEM_DRONE_T_L,INV_TYPE_EQUIPMENT,"Attack Drone L","Shoots twin cannons and follows aft of the craft.",6000,1);
		all[ITEM_DRONE_T_R] = new InventoryItem(ITEM_DRONE_T_R,INV_TYPE_EQUIPMENT,"Attack Drone R","Shoots twin cannons and leads ahead of the craft.",6000,1);
		all[ITEM_DRONE_T_LR] = new InventoryItem(ITEM_DRONE_T_LR,INV_TYPE_EQUIPMENT,"Hyper Drone LR","Shoots twin cannons and moves aft to fore.",10000,1);
		all[ITEM_DRONE_T_UD] = new InventoryItem(ITEM_DRONE_T_UD,INV_TYPE_EQUIPMENT,"Hyper Drone UD","Shoots twin cannons and moves up and down.",10000,1);
		all[ITEM_DRONE_T_O] = new InventoryItem(ITEM_DRONE_T_O,INV_TYPE_EQUIPMENT,"Hyper Drone C","Shoots twin cannons and orbits in a circle.",10000,1);
		all[ITEM_BASIC_CANNON] = new InventoryItem(ITEM_BASIC_CANNON,INV_TYPE_EQUIPMENT,"BASIC CANNON","A basic projectile weapon, low damage.",300,1);
		all[ITEM_ENERGY_CANNON] = new InventoryItem(ITEM_ENERGY_CANNON,INV_TYPE_EQUIPMENT,"energy cannon","a basic cannon with better damage",400,1);
		all[ITEM_FLAME_CANNON] = new InventoryItem(ITEM_FLAME_CANNON,INV_TYPE_EQUIPMENT,"flame cannon","a rapid fire flame weapon, but weak",400,1);
		all[ITEM_MISSILES] = new InventoryItem(ITEM_MISSILES,INV_TYPE_EQUIPMENT,"missiles","slow rate of fire but high damage",400,1);
		all[ITEM_MICRO_MISSILES] = new InventoryItem(ITEM_MICRO_MISSILES,INV_TYPE_EQUIPMENT,"micro missiles","many small missiles, low damage per missile",500,1);
		all[ITEM_BLASTER] = new InventoryItem(ITEM_BLASTER,INV_TYPE_EQUIPMENT,"blaster","high damage energy weapon",500,1);
		all[ITEM_HARPOON_GUN] = new InventoryItem(ITEM_HARPOON_GUN,INV_TYPE_EQUIPMENT,"harpoon gun","low damage but pushes enemies",500,1);
		all[ITEM_PRISM_GUN] = new InventoryItem(ITEM_PRISM_GUN,INV_TYPE_EQUIPMENT,"prism gun","unusual alien weapon with triangular beam",560,1);
		all[ITEM_VORTEX_CANNON] = new InventoryItem(ITEM_VORTEX_CANNON,INV_TYPE_EQUIPMENT,"vortex cannon","medium damage, pulls enemies in",560,1);
		all[ITEM_WAVE_BEAM] = new InventoryItem(ITEM_WAVE_BEAM,INV_TYPE_EQUIPMENT,"wave beam","short range semi auto energy weapon",600,1);
		all[ITEM_TWIN_CANNON] = new InventoryItem(ITEM_TWIN_CANNON,INV_TYPE_EQUIPMENT,"twin cannon","a twin shot weapon with medium damage",600,1);
		all[ITEM_BLADE_BLASTER] = new InventoryItem(ITEM_BLADE_BLASTER,INV_TYPE_EQUIPMENT,"blade blaster","fires a pointed blade disk",700,1);
		all[ITEM_MEGA_CANNON] = new InventoryItem(ITEM_MEGA_CANNON,INV_TYPE_EQUIPMENT,"mega cannon","fires huge bullets, does high damage",1600,1);
		all[ITEM_BASIC_CANNON_TRIPPLE] = new InventoryItem(ITEM_BASIC_CANNON_TRIPPLE,INV_TYPE_EQUIPMENT,"basic triple","a three way basic cannon",4000,1);
		all[ITEM_ENERGY_CANNON_TWIN] = new InventoryItem(ITEM_ENERGY_CANNON_TWIN,INV_TYPE_EQUIPMENT,"energy twin","fires a pair of energy bolts",4000,1);
		all[ITEM_FLAME_CANNON_BOMB] = new InventoryItem(ITEM_FLAME_CANNON_BOMB,INV_TYPE_EQUIPMENT,"flame bomb","fires flame bombs downward",4000,1);
		all[ITEM_HEAT_MISSILES] = new InventoryItem(ITEM_HEAT_MISSILES,INV_TYPE_EQUIPMENT,"heat missiles","missiles that track a target",4500,1);
		all[ITEM_MICRO_SWARM] = new InventoryItem(ITEM_MICRO_SWARM,INV_TYPE_EQUIPMENT,"micro swarm","micro missiles that fire randomly",2600,1);
		all[ITEM_V_BLASTER] = new InventoryItem(ITEM_V_BLASTER,INV_TYPE_EQUIPMENT,"v blaster","fires blaster bolts diagonally",6500,1);
		all[ITEM_HARPOON_REPEATER] = new InventoryItem(ITEM_HARPOON_REPEATER,INV_TYPE_EQUIPMENT,"harpoon repeater","rapid fire harpoon weapon",8500,1);
		all[ITEM_PRISM_BOMB] = new InventoryItem(ITEM_PRISM_BOMB,INV_TYPE_EQUIPMENT,"prism bomb","fires prism gun projectiles laterally",9000,1);
		all[ITEM_VORTEX_REACTOR] = new InventoryItem(ITEM_VORTEX_REACTOR,INV_TYPE_EQUIPMENT,"vortex reactor","a vortex weapon that fires bullets",12200,1);
		all[ITEM_FORCE_BEAM] = new InventoryItem(ITEM_FORCE_BEAM,INV_TYPE_EQUIPMENT,"force beam","medium range semi auto energy weapon",18800,1);
		all[ITEM_QUAD_CANNON] = new InventoryItem(ITEM_QUAD_CANNON,INV_TYPE_EQUIPMENT,"quad canon","a quad shot weapon with medium damage",20000,1);
		all[ITEM_BLADE_TRIO] = new InventoryItem(ITEM_BLADE_TRIO,INV_TYPE_EQUIPMENT,"blade trio","fires a trio of blade disks",30000,1);
		all[ITEM_MEGA_ULTRA_CANNON] = new InventoryItem(ITEM_MEGA_ULTRA_CANNON,INV_TYPE_EQUIPMENT,"ultra cannon","giant bullets that kill anything",90000,1);
		
}
	/**
	 * Attaches recipes to templates; each ingredient is a dupe of a catalogue item whose count is
	 * the amount needed, and it must run after populateAllItems and before repopulateStores builds
	 * crafting lists.
	 */
	public void setUpCrafting() {
		all[ITEM_DRONE_U].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(8));
		all[ITEM_DRONE_U].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(3));
		all[ITEM_DRONE_U].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(2));
		all[ITEM_DRONE_D].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(8));
		all[ITEM_DRONE_D].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(3));
		all[ITEM_DRONE_D].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(2));
		all[ITEM_DRONE_L].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(8));
		all[ITEM_DRONE_L].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(3));
		all[ITEM_DRONE_L].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(2));
		all[ITEM_DRONE_R].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(8));
		all[ITEM_DRONE_R].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(3));
		all[ITEM_DRONE_R].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(2));
		all[ITEM_DRONE_LR].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(20));
		all[ITEM_DRONE_LR].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(15));
		all[ITEM_DRONE_LR].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(12));
		all[ITEM_DRONE_LR].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(1));
		all[ITEM_DRONE_UD].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(20));
		all[ITEM_DRONE_UD].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(15));
		all[ITEM_DRONE_UD].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(12));
		all[ITEM_DRONE_UD].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(1));
		all[ITEM_DRONE_O].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(20));
		all[ITEM_DRONE_O].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(15));
		all[ITEM_DRONE_O].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(12));
		all[ITEM_DRONE_O].addToCraftArrayList(all[ITEM_FPGA].dupe(1));
		all[ITEM_DRONE_F_U].addToCraftArrayList(all[ITEM_STEEL_PLATE].dupe(8));
		all[ITEM_DRONE_F_U].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(3));
		all[ITEM_DRONE_F_U].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(16));
		all[ITEM_DRONE_F_U].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(3));
		all[ITEM_DRONE_F_D].addToCraftArrayList(all[ITEM_STEEL_PLATE].dupe(8));
		all[ITEM_DRONE_F_D].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(3));
		all[ITEM_DRONE_F_D].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(16));
		all[ITEM_DRONE_F_D].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(3));
		all[ITEM_DRONE_F_L].addToCraftArrayList(all[ITEM_STEEL_PLATE].dupe(8));
		all[ITEM_DRONE_F_L].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(3));
		all[ITEM_DRONE_F_L].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(16));
		all[ITEM_DRONE_F_L].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(3));
		all[ITEM_DRONE_F_R].addToCraftArrayList(all[ITEM_STEEL_PLATE].dupe(8));
		all[ITEM_DRONE_F_R].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(3));
		all[ITEM_DRONE_F_R].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(16));
		all[ITEM_DRONE_F_R].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(3));
		all[ITEM_DRONE_F_LR].addToCraftArrayList(all[ITEM_STEEL_PLATE].dupe(20));
		all[ITEM_DRONE_F_LR].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(15));
		all[ITEM_DRONE_F_LR].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(12));
		all[ITEM_DRONE_F_LR].addToCraftArrayList(all[ITEM_FPGA].dupe(8));
		all[ITEM_DRONE_F_LR].addToCraftArrayList(all[ITEM_CANNON].dupe(1));
		all[ITEM_DRONE_F_LR].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(3));
		all[ITEM_DRONE_F_UD].addToCraftArrayList(all[ITEM_STEEL_PLATE].dupe(20));
		all[ITEM_DRONE_F_UD].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(15));
		all[ITEM_DRONE_F_UD].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(12));
		all[ITEM_DRONE_F_UD].addToCraftArrayList(all[ITEM_FPGA].dupe(8));
		all[ITEM_DRONE_F_UD].addToCraftArrayList(all[ITEM_CANNON].dupe(1));
		all[ITEM_DRONE_F_UD].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(3));
		all[ITEM_DRONE_F_O].addToCraftArrayList(all[ITEM_STEEL_PLATE].dupe(20));
		all[ITEM_DRONE_F_O].addToCraftArrayList(all[ITEM_PROCESSOR].dupe(20));
		all[ITEM_DRONE_F_O].addToCraftArrayList(all[ITEM_AI_CORE].dupe(1));
		all[ITEM_DRONE_F_O].addToCraftArrayList(all[ITEM_CANNON].dupe(1));
		all[ITEM_DRONE_F_O].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(3));
		all[ITEM_DRONE_T_U].addToCraftArrayList(all[ITEM_TITANIUM].dupe(25));
		all[ITEM_DRONE_T_U].addToCraftArrayList(all[ITEM_AI_CORE].dupe(6));
		all[ITEM_DRONE_T_U].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(6));
		all[ITEM_DRONE_T_U].addToCraftArrayList(all[ITEM_CANNON].dupe(8));
		all[ITEM_DRONE_T_U].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(16));
		all[ITEM_DRONE_T_D].addToCraftArrayList(all[ITEM_TITANIUM].dupe(25));
		all[ITEM_DRONE_T_D].addToCraftArrayList(all[ITEM_AI_CORE].dupe(6));
		all[ITEM_DRONE_T_D].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(6));
		all[ITEM_DRONE_T_D].addToCraftArrayList(all[ITEM_CANNON].dupe(8));
		all[ITEM_DRONE_T_D].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(16));
		all[ITEM_DRONE_T_L].addToCraftArrayList(all[ITEM_TITANIUM].dupe(25));
		all[ITEM_DRONE_T_L].addToCraftArrayList(all[ITEM_AI_CORE].dupe(6));
		all[ITEM_DRONE_T_L].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(6));
		all[ITEM_DRONE_T_L].addToCraftArrayList(all[ITEM_CANNON].dupe(8));
		all[ITEM_DRONE_T_L].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(16));
		all[ITEM_DRONE_T_R].addToCraftArrayList(all[ITEM_TITANIUM].dupe(25));
		all[ITEM_DRONE_T_R].addToCraftArrayList(all[ITEM_AI_CORE].dupe(6));
		all[ITEM_DRONE_T_R].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(6));
		all[ITEM_DRONE_T_R].addToCraftArrayList(all[ITEM_CANNON].dupe(8));
		all[ITEM_DRONE_T_R].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(16));
		all[ITEM_DRONE_T_LR].addToCraftArrayList(all[ITEM_TITANIUM].dupe(50));
		all[ITEM_DRONE_T_LR].addToCraftArrayList(all[ITEM_AI_CORE].dupe(16));
		all[ITEM_DRONE_T_LR].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(6));
		all[ITEM_DRONE_T_LR].addToCraftArrayList(all[ITEM_CANNON].dupe(8));
		all[ITEM_DRONE_T_LR].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(16));
		all[ITEM_DRONE_T_UD].addToCraftArrayList(all[ITEM_TITANIUM].dupe(50));
		all[ITEM_DRONE_T_UD].addToCraftArrayList(all[ITEM_AI_CORE].dupe(16));
		all[ITEM_DRONE_T_UD].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(6));
		all[ITEM_DRONE_T_UD].addToCraftArrayList(all[ITEM_CANNON].dupe(8));
		all[ITEM_DRONE_T_UD].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(16));
		all[ITEM_DRONE_T_O].addToCraftArrayList(all[ITEM_TITANIUM].dupe(60));
		all[ITEM_DRONE_T_O].addToCraftArrayList(all[ITEM_LIVING_BRAIN].dupe(1));
		all[ITEM_DRONE_T_O].addToCraftArrayList(all[ITEM_UNKNOWN_PROCESSOR].dupe(4));
		all[ITEM_DRONE_T_O].addToCraftArrayList(all[ITEM_CANNON].dupe(8));
		all[ITEM_DRONE_T_O].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(16));
		all[ITEM_BASIC_CANNON].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(10));
		all[ITEM_BASIC_CANNON].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(4));
		all[ITEM_BASIC_CANNON].addToCraftArrayList(all[ITEM_LOADING_MECHANISM].dupe(2));
		// Recipes can ask for other equipment, such as a basic cannon for the energy cannon;
		// CanCraftWithInventory matches it by id and count like any resource.
		all[ITEM_ENERGY_CANNON].addToCraftArrayList(all[ITEM_BASIC_CANNON].dupe(1));
		all[ITEM_ENERGY_CANNON].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(4));
		all[ITEM_ENERGY_CANNON].addToCraftArrayList(all[ITEM_CIRCUIT_FRAGMENTS].dupe(6));
		all[ITEM_ENERGY_CANNON].addToCraftArrayList(all[ITEM_ENERGY_CRYSTAL].dupe(1));
		all[ITEM_FLAME_CANNON].addToCraftArrayList(all[ITEM_BASIC_CANNON].dupe(1));
		all[ITEM_FLAME_CANNON].addToCraftArrayList(all[ITEM_FUEL_CELL].dupe(1));
		all[ITEM_MISSILES].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(12));
		all[ITEM_MISSILES].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(4));
		all[ITEM_MISSILES].addToCraftArrayList(all[ITEM_LOADING_MECHANISM].dupe(6));
		all[ITEM_MISSILES].addToCraftArrayList(all[ITEM_MISSILE_HULL].dupe(6));
		all[ITEM_MICRO_MISSILES].addToCraftArrayList(all[ITEM_MISSILES].dupe(1));
		all[ITEM_MICRO_MISSILES].addToCraftArrayList(all[ITEM_FAST_LOADER].dupe(1));
		all[ITEM_MICRO_MISSILES].addToCraftArrayList(all[ITEM_FPGA].dupe(1));
		all[ITEM_MICRO_MISSILES].addToCraftArrayList(all[ITEM_LOGIC_CELL].dupe(24));
		all[ITEM_BLASTER].addToCraftArrayList(all[ITEM_PLASTIC_SHEET].dupe(8));
		all[ITEM_BLASTER].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(18));
		all[ITEM_BLASTER].addToCraftArrayList(all[ITEM_CANNON].dupe(1));
		all[ITEM_BLASTER].addToCraftArrayList(all[ITEM_LOADING_MECHANISM].dupe(5));
		all[ITEM_HARPOON_GUN].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(26));
		all[ITEM_HARPOON_GUN].addToCraftArrayList(all[ITEM_FPGA].dupe(2));
		all[ITEM_HARPOON_GUN].addToCraftArrayList(all[ITEM_CANNON].dupe(2));
		all[ITEM_HARPOON_GUN].addToCraftArrayList(all[ITEM_LOADING_MECHANISM].dupe(5));
		all[ITEM_PRISM_GUN].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(26));
		all[ITEM_PRISM_GUN].addToCraftArrayList(all[ITEM_FPGA].dupe(2));
		all[ITEM_PRISM_GUN].addToCraftArrayList(all[ITEM_LASER_REFRACTOR].dupe(2));
		all[ITEM_PRISM_GUN].addToCraftArrayList(all[ITEM_LOADING_MECHANISM].dupe(5));
		all[ITEM_VORTEX_CANNON].addToCraftArrayList(all[ITEM_TITANIUM].dupe(6));
		all[ITEM_VORTEX_CANNON].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(1));
		all[ITEM_VORTEX_CANNON].addToCraftArrayList(all[ITEM_FUEL_CELL].dupe(6));
		all[ITEM_VORTEX_CANNON].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(4));
		all[ITEM_WAVE_BEAM].addToCraftArrayList(all[ITEM_TITANIUM].dupe(12));
		all[ITEM_WAVE_BEAM].addToCraftArrayList(all[ITEM_LASER_REFRACTOR].dupe(4));
		all[ITEM_WAVE_BEAM].addToCraftArrayList(all[ITEM_ENERGY_CRYSTAL].dupe(6));
		all[ITEM_TWIN_CANNON].addToCraftArrayList(all[ITEM_TITANIUM].dupe(20));
		all[ITEM_TWIN_CANNON].addToCraftArrayList(all[ITEM_BLAST_CHAMBER].dupe(4));
		all[ITEM_TWIN_CANNON].addToCraftArrayList(all[ITEM_FAST_LOADER].dupe(2));
		all[ITEM_TWIN_CANNON].addToCraftArrayList(all[ITEM_FUEL_CELL].dupe(5));
		all[ITEM_BLADE_BLASTER].addToCraftArrayList(all[ITEM_TITANIUM].dupe(16));
		all[ITEM_BLADE_BLASTER].addToCraftArrayList(all[ITEM_NEOCOMPOSIT].dupe(4));
		all[ITEM_BLADE_BLASTER].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(40));
		all[ITEM_BLADE_BLASTER].addToCraftArrayList(all[ITEM_LONG_SIGHT].dupe(4));
		all[ITEM_MEGA_CANNON].addToCraftArrayList(all[ITEM_NEOCOMPOSIT].dupe(6));
		all[ITEM_MEGA_CANNON].addToCraftArrayList(all[ITEM_TITANIUM].dupe(20));
		all[ITEM_MEGA_CANNON].addToCraftArrayList(all[ITEM_MEGA_SHIP_WEAPON].dupe(1));
		all[ITEM_MEGA_CANNON].addToCraftArrayList(all[ITEM_ENERGY_CRYSTAL].dupe(3));
		all[ITEM_MEGA_CANNON].addToCraftArrayList(all[ITEM_FOCUS_LENS].dupe(6));
		all[ITEM_BASIC_CANNON_TRIPPLE].addToCraftArrayList(all[ITEM_BASIC_CANNON].dupe(3));
		all[ITEM_BASIC_CANNON_TRIPPLE].addToCraftArrayList(all[ITEM_TITANIUM].dupe(30));
		all[ITEM_BASIC_CANNON_TRIPPLE].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(3));
		all[ITEM_BASIC_CANNON_TRIPPLE].addToCraftArrayList(all[ITEM_GOLD_BARS].dupe(2));
		all[ITEM_ENERGY_CANNON_TWIN].addToCraftArrayList(all[ITEM_ENERGY_CANNON].dupe(2));
		all[ITEM_ENERGY_CANNON_TWIN].addToCraftArrayList(all[ITEM_TITANIUM].dupe(20));
		all[ITEM_ENERGY_CANNON_TWIN].addToCraftArrayList(all[ITEM_ENERGY_CRYSTAL].dupe(4));
		all[ITEM_ENERGY_CANNON_TWIN].addToCraftArrayList(all[ITEM_FOCUS_LENS].dupe(4));
		all[ITEM_FLAME_CANNON_BOMB].addToCraftArrayList(all[ITEM_TITANIUM].dupe(20));
		all[ITEM_FLAME_CANNON_BOMB].addToCraftArrayList(all[ITEM_FLAME_CANNON].dupe(2));
		all[ITEM_FLAME_CANNON_BOMB].addToCraftArrayList(all[ITEM_FUEL_CELL].dupe(8));
		all[ITEM_FLAME_CANNON_BOMB].addToCraftArrayList(all[ITEM_AI_CORE].dupe(3));
		all[ITEM_HEAT_MISSILES].addToCraftArrayList(all[ITEM_MISSILES].dupe(1));
		all[ITEM_HEAT_MISSILES].addToCraftArrayList(all[ITEM_TITANIUM].dupe(25));
		all[ITEM_HEAT_MISSILES].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(6));
		all[ITEM_HEAT_MISSILES].addToCraftArrayList(all[ITEM_AI_CORE].dupe(2));
		all[ITEM_MICRO_SWARM].addToCraftArrayList(all[ITEM_MICRO_MISSILES].dupe(1));
		all[ITEM_MICRO_SWARM].addToCraftArrayList(all[ITEM_TITANIUM].dupe(16));
		all[ITEM_MICRO_SWARM].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(20));
		all[ITEM_MICRO_SWARM].addToCraftArrayList(all[ITEM_AUTO_AIM].dupe(1));
		all[ITEM_V_BLASTER].addToCraftArrayList(all[ITEM_BLASTER].dupe(2));
		all[ITEM_V_BLASTER].addToCraftArrayList(all[ITEM_TITANIUM].dupe(20));
		all[ITEM_V_BLASTER].addToCraftArrayList(all[ITEM_FUEL_CELL].dupe(6));
		all[ITEM_V_BLASTER].addToCraftArrayList(all[ITEM_FOCUS_LENS].dupe(4));
		all[ITEM_HARPOON_REPEATER].addToCraftArrayList(all[ITEM_HARPOON_GUN].dupe(4));
		all[ITEM_HARPOON_REPEATER].addToCraftArrayList(all[ITEM_TITANIUM].dupe(30));
		all[ITEM_HARPOON_REPEATER].addToCraftArrayList(all[ITEM_FAST_LOADER].dupe(8));
		all[ITEM_HARPOON_REPEATER].addToCraftArrayList(all[ITEM_LONG_SIGHT].dupe(2));
		all[ITEM_HARPOON_REPEATER].addToCraftArrayList(all[ITEM_WEAPON_PARTS].dupe(30));
		all[ITEM_PRISM_BOMB].addToCraftArrayList(all[ITEM_PRISM_GUN].dupe(2));
		all[ITEM_PRISM_BOMB].addToCraftArrayList(all[ITEM_TITANIUM].dupe(20));
		all[ITEM_PRISM_BOMB].addToCraftArrayList(all[ITEM_UNKNOWN_METAL].dupe(3));
		all[ITEM_PRISM_BOMB].addToCraftArrayList(all[ITEM_AI_CORE].dupe(10));
		all[ITEM_PRISM_BOMB].addToCraftArrayList(all[ITEM_LASER_REFRACTOR].dupe(8));
		all[ITEM_VORTEX_REACTOR].addToCraftArrayList(all[ITEM_UNKNOWN_METAL].dupe(12));
		all[ITEM_VORTEX_REACTOR].addToCraftArrayList(all[ITEM_UNKNOWN_PROCESSOR].dupe(10));
		all[ITEM_VORTEX_REACTOR].addToCraftArrayList(all[ITEM_METAL_RODS].dupe(40));
		all[ITEM_VORTEX_REACTOR].addToCraftArrayList(all[ITEM_ENERGY_CRYSTAL].dupe(20));
		all[ITEM_FORCE_BEAM].addToCraftArrayList(all[ITEM_UNKNOWN_METAL].dupe(15));
		all[ITEM_FORCE_BEAM].addToCraftArrayList(all[ITEM_UNKNOWN_SYNTHETIC].dupe(18));
		all[ITEM_FORCE_BEAM].addToCraftArrayList(all[ITEM_UNKNOWN_GEMS].dupe(15));
		all[ITEM_QUAD_CANNON].addToCraftArrayList(all[ITEM_TWIN_CANNON].dupe(4));
		all[ITEM_QUAD_CANNON].addToCraftArrayList(all[ITEM_UNKNOWN_METAL].dupe(22));
		all[ITEM_QUAD_CANNON].addToCraftArrayList(all[ITEM_UNKNOWN_PROCESSOR].dupe(8));
		all[ITEM_QUAD_CANNON].addToCraftArrayList(all[ITEM_UNKNOWN_SYNTHETIC].dupe(26));
		all[ITEM_BLADE_TRIO].addToCraftArrayList(all[ITEM_BLADE_BLASTER].dupe(3));
		all[ITEM_BLADE_TRIO].addToCraftArrayList(all[ITEM_UNKNOWN_METAL].dupe(35));
		all[ITEM_BLADE_TRIO].addToCraftArrayList(all[ITEM_FLIGHT_COMPUTER].dupe(25));
		all[ITEM_BLADE_TRIO].addToCraftArrayList(all[ITEM_SCRAP_METAL].dupe(90));
		all[ITEM_MEGA_ULTRA_CANNON].addToCraftArrayList(all[ITEM_MEGA_CANNON].dupe(1));
		all[ITEM_MEGA_ULTRA_CANNON].addToCraftArrayList(all[ITEM_LIVING_BRAIN].dupe(1));
		all[ITEM_MEGA_ULTRA_CANNON].addToCraftArrayList(all[ITEM_MEGA_SHIP_ARMOR].dupe(15));
		all[ITEM_MEGA_ULTRA_CANNON].addToCraftArrayList(all[ITEM_MEGA_SHIP_COMPUTER].dupe(6));
		
		for(int i=0;i<200;i++){
			InventoryItem inv=all[i];
			if(inv!=null&&inv.toCraft!=null&&inv.toCraft.size()!=0){//for crafting
				int costOfMaterials=0;
				for(InventoryItem need:inv.toCraft){
					costOfMaterials+=need.val*need.count;
				}
				int craftPrice = costOfMaterials+(inv.val*3/10);
				int sale = inv.val;
				int buy = inv.val/2;
			}
		}
	}
	public boolean isFullGame(){
		return true;
	}
	/**
	 * Writes the one-line egg array to fullGameFile through the engine's file IO, replacing any
	 * lines already there.
	 */
	public void persistFullGamePersmission(){
		game.getFileIO().writeAllLines(fullGameFile, egg);
	}
	String[] egg = {"egg"};
	/**
	 * Draws one loading frame: the base image, then one of two overlay images chosen by whether
	 * progressInd is even, then presents it and sleeps 50 ms, so repeated calls alternate the
	 * overlay.
	 */
	public void progress(){
		console.frameStart();
		plates.rawdraw(0, 0, 25, console, 0, 0, 40, 40);
			if(progressInd++%2==0)
				plates.rawdraw(0, 0, 26, console, 0, 0, 40, 40);
			else
				plates.rawdraw(0, 0, 27, console, 0, 0, 40, 40);
			console.render();
			console.frameEnd();
			try{  Thread.sleep(50); }catch(Exception e){}
	}
	/**
	 * Clears every open widget and shows the error text in a titled box.
	 */
	private void iapError(String error){
		UIContainer.getContainer().flush();
		UIContainer.getContainer().push(new NamedTextBox("Error", error,0,console.height-32,20,4,this));
	}
	public void showPleaseBuyScreen(){
	if(isFullGame()){
	}
	}
}
