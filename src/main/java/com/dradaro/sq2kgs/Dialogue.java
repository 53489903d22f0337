/*
 * Holds the game's story and character text as static strings and string tables, plus two lookups
 * that return a line for the current story stage. A stage is a number from 0 to 9, given by the
 * SCENE_ constants. It indexes a row of a two-dimensional character table or an entry of a
 * one-dimensional one. The two-dimensional lookup picks a column inside the row using a shared
 * per-scene count and an index from the World passed in. The one-dimensional lookup returns the
 * single entry for the scene. Each character table is laid out against the same ten scene numbers,
 * so a new scene needs a new constant, a count slot and a row or entry in every character table.
 */
package com.dradaro.sq2kgs;

import com.dradaro.sq2kgs.entity.World;

/**
 * Every member is static, so the tables and lookups are reached without creating an instance.
 * State lives only in the static arrays and strings below.
 */
public class Dialogue {

	/**
	 * Scene numbers run from 0 to 9 with no gaps, and each one is used directly as an array index.
	 * It selects a row of every two-dimensional character table, an entry of every one-dimensional
	 * one and a slot in dialogueSelectionCount. Renumbering a constant changes which row every
	 * table returns for it.
	 */
	public static final int SCENE_INTRODUCTION = 0;
	/**
	 * Row 1 of each two-dimensional table holds text only at index 0, and indices 1 to 6 are null.
	 * Its count of 1 keeps the lookup to that first slot.
	 */
	public static final int SCENE_FIRST_QUEST = 1;
	/**
	 * Scene 2 has the same shape as scenes 0 and 1: one written line at index 0 followed by six
	 * nulls, with a selection count of 1.
	 */
	public static final int SCENE_FIRST_DONE = 2;
	/**
	 * Scenes 3 to 8 each have seven written lines per two-dimensional row and a selection count of
	 * 7. Any index from 0 to 6 therefore lands on text.
	 */
	public static final int SCENE_LEVEL_1 = 3;
	/**
	 * Lines in row 4 of the character tables first refer to a destroyed megaship. The
	 * two-dimensional rows for this scene are still seven entries long.
	 */
	public static final int SCENE_LEVEL_2 = 4;
	/**
	 * Row 5 keeps the seven-line, count-7 layout. A line added here without raising the shared
	 * count of 7 would never be chosen.
	 */
	public static final int SCENE_LEVEL_3 = 5;
	/**
	 * Row 6 keeps the seven-line layout. One-dimensional tables return entry 6 for this scene no
	 * matter how many lines the two-dimensional rows hold.
	 */
	public static final int SCENE_LEVEL_4 = 6;
	/**
	 * Row 7 keeps the seven-line layout. The count array is shared, so every two-dimensional table
	 * needs at least seven entries in this row.
	 */
	public static final int SCENE_LEVEL_5 = 7;
	/**
	 * Row 8 is the last seven-line scene before the post-game row.
	 */
	public static final int SCENE_LEVEL_6 = 8;
	/**
	 * In each two-dimensional table, row 9 has two written lines followed by five empty strings.
	 * The selection count for this scene is 2, so only indices 0 and 1 reach written text, and the
	 * empty strings at indices 2 to 6 fall outside it.
	 */
	public static final int SCENE_POST_GAME = 9;
	/**
	 * Single victory message. Its embedded \n characters split it into four lines of text. It is
	 * not indexed by scene, and neither lookup reads it.
	 */
	public static String winText = "With the final megaship exploding in orbit around earth you have defeated the last of general xzarod's forces.\nYou are a hero to all who still live in the galaxy.\nWell done...\n'hot shot'...";
	

	/**
	 * Returns one line from a two-dimensional character table: row number is the scene, and the
	 * column comes from world.r.nextInt called with that scene's count. For example, with cptn and
	 * SCENE_LEVEL_2 (4), the count is dialogueSelectionCount[4] = 7. If nextInt(7) yields 3, the
	 * result is cptn[4][3], the line about saving often. Java picks this overload over the
	 * String[] one from the static type of the first argument.
	 */
	public static String getDialogueByLevel(String[][] dialogue, int number, World world){

		// The index from world.r.nextInt is used as is, with no bounds check. A scene outside 0 to
		// 9 throws ArrayIndexOutOfBoundsException on either array, and a null world throws
		// NullPointerException. Any table passed here needs rows at least as long as the count for
		// each scene, or a valid count can still step past the end of a short row.
		return dialogue[number][world.r.nextInt(dialogueSelectionCount[number])];
	}

	/**
	 * One-dimensional overload for tables that hold one line per scene, such as nick or stephen.
	 * It keeps the same parameter list as the two-dimensional version, so callers pass the same
	 * arguments either way.
	 */
	public static String getDialogueByLevel(String[] dialogue, int number, World world){

		// The world argument is never read, so a null world is accepted here. For example, nick
		// with SCENE_FIRST_DONE (2) returns nick[2], the line telling the player to go to the
		// cptn. A scene number of the table's length or more throws
		// ArrayIndexOutOfBoundsException.
		return dialogue[number];
	}
	/**
	 * Six lines, indices 0 to 5, with no tie to the scene numbers or to dialogueSelectionCount.
	 * Passed to the one-dimensional lookup with a scene above 5, it would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String megaAnnounce[] = {
		"You will never stand against the might of our megaship!",
		"Prepare to die, puny human!\nActivate MEGASHIP!",
		"Energize the main cannon array!\nFull power to the megaship!",
		"Kill the human shuttle craft!\nMegaship ho!",
		"Resistance is pointless, human scum!\nFull ahead, megaship!",
		"Die, vermin of the sol system!\nEat my megaship!"
	};
	/**
	 * Six story paragraphs that read in order from index 0 to 5. The comma after the last string
	 * is legal Java and adds no seventh element. Each \n inside a paragraph separates lines of
	 * text.
	 */
	public static String introText[] = {
			"Far in the distant future a war rages on a galactic scale.\nThe allied forces, including the humans, battle tirelessly against the forces of general xzarod and his evil robotic empire.",
			"The last of mankind's great space fleets is about to be destroyed in the battle for the sol system.\nEarth will be lost.\nBut hope still remains.",
			"As the alien energy beam burns the last human megaship the best pilot of the human space fleet is ordered to his experimental craft.",
			"Launching just in time to escape the worst of the explosion the 'battle shuttle' moves to flee the war zone.\nNothing can be done to help the fleet now.\nEscape is the only chance...",
			"Damaged but still spaceworthy the 'battle shuttle' finds its way through deep space to\n'space station 8'.",
			"You are the best pilot the human race have to offer.\nYou must rebuild your strength and fight back against the forces of general xzarod...\nWill you succeed?\nOnly time will tell...",
	};

	// how many lines of each scene a random pick may choose from
	private static int[] dialogueSelectionCount = new int[]  {
		1, 1, 1, 7, 7, 7, 7, 7, 7, 2	
	};


	/**
	 * Ten rows, one per scene, each seven slots wide, which matches the widest selection count.
	 * Rows 0 to 2 are single scripted speeches padded with null, rows 3 to 8 hold interchangeable
	 * lines, and row 9 has two lines padded with empty strings. Row 2 tells the player to find the
	 * door in the north wing, and the door table holds that door's lines.
	 */
	public static String cptn[][] = new String[][]{
		{ "So you're the 'hot shot' shuttle pilot that managed to wreck docking bay 4 with his 'landing'.\nI'm going to cut to the chase 'hot shot'.\nIf you want a place here on station 8 then you need to work for it.\nGo take a mission flight plan from the mission desk and come back to see me when you're done with it.\nIF you're still alive we can talk about somewhere for you to lay that 'hot shot' head of yours.", null, null, null, null, null, null},
		{ "Go do your job and leave me be. Come back if you're not dead when it's done.", null, null, null, null, null, null},
		{ "You seem to have performed your misison without dying, 'hot shot'.\nThis means you might be of use to station 8 after all.\nI've set up quarters for you in the north wing of the station.\nJust look for the door with the attitude problem.\nHeh.\nHeh.\nYou're free to take any missions you think you are able to complete.\nI've also given the vendors permission to sell to you.\nMake sure you're well armed before setting out.\nNow go find that room of yours so you can save your progress.\nGo to the north wing...\nLook for the door with the attitude problem.", null, null, null, null, null, null},		
		{ "You may have earned your place here but I've still got my eye on you.",
			"Begone!\nIf the food'o'matic was working correctly I'd get a coffee and thow it at you.",
			"It may seem like you're the only one doing any work around here but I can assure you I'm very busy.",
			"Get yourself out of my office and do something useful.",
			"When I was a boy I used to want to fly a shuttle.\nNow I fly a whole space station. My inner child does not see the funny side.",
			"Get.\nOut.\nOf.\nMY.\nOFFICE!",
			"Why not go for a lie down.\nA walk.\nAnything really...\nJust go away!",
		},
		{ 			"Well...\n...\nyou managed to shoot down a megaship.\nThat does change a few things.",
			"With all the activity since you destroyed that megaship you can expect heavier resistance on any mission you take from now on.",
			"When using automatic weapons don't forget that * is the button you need to fire them.\nCannons and other regular weapons are always fired with &.",
			"Now you're doing some real good out there I think you should remember to save often.",
			"When buying a new weapon you have to equip it before you can use it.\nYou can only equip four weapons at a time.\nSo choose carefully.",
			"You'll need to be more careful from here on out.",
			"Watch your ass out there.\nStation 8 is going to need more of them 'hot shot' heroics you've been throwing around.",
		},
		{			"Well look here,\nIt's the megaship killer.\nkeep this up and we're going to get along just fine.",
			"I'm supposed to be in a meeting right now but...\nI just really hate meetings.",
			"Running a space station is much harder than it may seem.\nyou youngsters think all the hard work is done out in space.\ntry my job for a day...",
			"Sally does a good job right?\nKeeps everything in order?\nShe keeps asking for more hands down at the shuttle bay.\nBut if she's doing ok on her own...",
			"It was my little girl's birthday last week.\nShe asked for an end to war.\nI just made a cake.",
			"When will these damn systems be fixed...\nOh, it's you...\nI got nothing but praise for you.",
			"Let me know when you're next off duty and I'll buy you a beer.",
		},

		{			"You're doing a great job out there, kid.\nI'm sorry to say that it's only going to get harder from here on out.",
			"I'm fairly sure the shops have some new stock if that's your thing.",
			"I've just had a subspace message from high command.\nThey say the tide is turning.\nThis is your doing, you know.",
			"My mouse is full of fluff again.\nWhere is my little scraper thing...",
			"Computers...\nCan't live in space without them.\n...\nOh how I hate computers.",
			"I'm counting on you now, 'hot shot'\n.We all are.\nDon't get cocky.",
			"Perhaps you can take me for a spin in that shuttle of yours.",
		},
		{			"All this success you've been having has made station 8 a target...",
			"you'd better be ready to defend this place...",
			"station 8 is going to come under attack...\nthat's what the intel suggests...",
			"you've dealt a powerful blow to the enemy by destroying most of their megaships...",
			"i wish i could eat some real sausage...",
			"god, I miss real meat...",
			"if I don't get some sleep soon I think I'm going to die...",
		},
		{			"Things are starting to get serious around here...",
			"I'm on the communicator all day and night coordinating these attacks...",
			"This is all thanks to you but your work is not yet done...",
			"Get ready for a serious attack...",
			"We're going to need all our strength if we're going to retake earth...",
			"...\n...\n...\noh...\nsorry, I dozed off for a second...",
			"what are you still doing here?\ndon't you have a war to win?!",
		},		{			"You did it 'hot shot'!\nYou've destoyed the last of the alien megaships!\nEarth is ours!",
			"I always knew you could do it!\nBeer and sausage is on me!\nReal sausage!!!!",
			"",
			"",
			"",
			"",
			"",
		}
};

/**
 * Same ten-row, seven-column layout as cptn, with the same null and empty-string padding in rows 0
 * to 2 and row 9. Row 0 points the player to the cptn and mentions the start button for the map,
 * the same advice nick gives in its entry 1.
 */
public static String sally[][] = new String[][]{
	{		"Hi!\nGlad to see you're ok.\nName's Sally...\nWelcome to Shuttle Station 8.\nOr...\nWhat's left of it.\nYou should go see the station ctpn before you do anything else...\nPress the start button if you need to check your map!\nCome back and say 'Hi' when you're done.", null, null, null, null, null, null},
	{		"The cptn has given you persmission to take quests?\nThat's awesome.\nNow all that remains to be seen is if you will get blown to bits!", null, null, null, null, null, null,
	},
	{		"You did it, you're not even a little bit dead!\nGo talk with the cptn, I'm sure he'll have something to say about all this.", null, null, null, null, null, null
	},
	{		"I've realigned your mangetic coil dampner things.\n...\nI think.",
		"That door of yours is mighty nice, ain't he?",
		"Never leave home without a spanner.\nalso laser guns,\nI guess.",
		"Looking sharp today!",
		"Next time the transistor bank starts smoking like that you come to me ok?",
		"Not the brightest diode in the circuit that guy thom.",
		"The boosters were looking a little funny so I rewaxed them.\nI hope that's ok with you!",
	},
	{		"Whoa,\nmegaship master right here!\nYou really know how to fly.",
		"The trans molar phase meticulator was looking wonky, so i poked it back in for you.",
		"I like the get up...\nVery you.",
		"Has thom said anything strange to you lately?",
		"We need to keep the pressure up on these bad guys.",
		"When flying around out there try not to slam this shuttle into any walls or nothin'.\nI think you already know why.",
		"Bullets are bad for your health.\nThey also make my job harder.\nGo easy on the gettin' shot thing.",
	},
	{		"If it's not our resident megaship killer...\nGood on you.",
		"You're taking some serious fire out there now.\nMake sure to equip the best you have before you go out.",
		"These lorentz adapters are playing up again,\nstop doing all the fancy flying!",
		"If you could manage to keep the shields in place next run I'd like that.",
		"Have you tried a custom flight plan?\nThey take you all over and you can find some fancy things.",
		"Remember to save often.\nLike if you've just set up your ship the way you like it.\nsave it.",
		"You know you can get around a bit faster if you press * while walking?\nSaves me time when I'm late for a repair job.",
	},
	{
		"Well hi there kiddo,\nnice flying with that last megaship.",
		"I suppose this is all gettin' a bit routine for you now, eh?",
		"With all the success you've been having you can be sure that the enemy will have more ships in the area.",
		"I had to decouple the flux capacitor...\nbut don't worry...\nIt wasn't even switched on...",
		"I completely forgot to refuel the shuttle before you went out last time.\ner...\nSorry about that!",
		"Let me know if you ever need a co-pilot.",
		"You all stacked up to the gills with the best weapons?\nYou're gonna need to be!",
	},
	{
		"The fluid pressure needle seems to be stuck...\nI'll be sure and check that out...",
		"Word is that there is going to be a serious attack on the station?\n...\nOh i'm sure that's classified...",
		"I know you'll do right by us and keep them aliens off our backs...",
		"I've done a complete teardown of your propulsion system...",
		"You're getting a name for yourself around here...\nThey're calling you megashipkiller...",
		"I really like that getup...",
		"The landing thrusters were looking a bit shaky so I replaced them...",
	},
	{
		"I know I'm not supposed to know this but...\nwell...\ngood luck at sol...",
		"Taking the fight to the enemy is what we've all been waiting for.",
		"Once this is over perhaps I can actually get some rest...",
		"I've replaced your windscreen with a slightly darker tint.\nI thought it looked better...",
		"The fuel intake pipe was a bit groggy so I flushed it for you.",
		"Man, this whole place would fall apart if I didn't keep it together...",
		"The crystal repeater grid turned out to be useless so I threw it away.",
	},
	{
		"You did it!\nYou bested the best of the alien megaships!\nYou know you couldn't have done it without me!",
		"In all seriousness...\nyou are one genuine\n'hot shot'...",
		"",
		"",
		"",
		"",
		"",
	}
};


/**
 * Same ten-row layout. Row 1 is the longest scripted speech here and explains loading a new flight
 * plan after each trip. Rows 3 to 8 each offer seven interchangeable greetings that lead into
 * choosing a mission.
 */
public static String thom[][] = new String[][]{
	{ "Sup, how's it chilling?\nI'm not really supposed to talk to you 'til the cptn says it's ok.\nGo talk to him.", null, null, null, null, null, null },
	
	{ "Yo,Yo,Yo!\nThat husk of a cptn has given you permission to take on missions?\nGreat news!\nThe way this works is simple.\nYou come to me and I give you a flight plan.\nYou can change your flight plan at any time but once you've got one you're happy with then you can go to your shuttle and take off.\nOnce you're done you'll need to load a new flight plan into the shuttle before departing again.\nGot it?\nSure?\nGreat.\nTry one of these missions on for size...", null, null, null, null, null, null},
	
	{ "The coolest hero returns! You should talk to the cptn before doing anything else, dawg.", null, null, null, null, null, null},
	
	{ "Hey kid, How's it chilling?\nI got missions all over the shop, what do you want?",
		"Yo, dawg, you in the mood for some missions?",
		"Heyo!\nI have Flight plans coming out the wazoo, you want in?",
		"I think you just might be able to handle one of these...",
		"Check it out, it's the 'hot shot'.\nthinking of taking a mission?",
		"You again!?\nJust kidding.\nYou're the best.\nMission?",
		"Ah! I was just thinking about you.\nWould sir care for a mission or whatever?",
	},
	
	{ 
		"Hey, brah!\nYou really took care of that megaship!\nFancy another?",
		"Word, shootist!\nTake a gander at my quests, why not?",
		"Megaprops, flyboy.\nI've got a whole new selection of missions.",
		"Take some of these problems off my hands would you 'hot shot'?",
		"How's it chilling?\nFancy some shooting of some bad guys?",
		"This guy!\nYou're all but winning this war on your lonesome.",
		"Sup kid dawg!\nWant in on some'o'these missions I got up ins?",
	},
	
	{ 
		"Megaship?\nMore like mega...\n...\nYou want a mission or sutin?",
		"Stop.\nIt's mission time.",
		"Hey guy!\nMission you in the face?",
		"Alright mr shoot?\nSelect a mission from the mission bucket?",
		"Heyo!\nSup is it?",
		"How's it chilling?\nyou want I do a mission at you?",
		"Yo!\nCheck out my menu with missions on it!",
	},
	
	{ 
		"Hot Jam!\nI got missions like a fly got eyes.",
		"Yo trooper!\nTake some of these missions off my hands.",
		"Hey...\nThis guy...\nMission for this guy?",
		"How's it chilling?\nCan I full up yo' mission bucket?",
		"Crabmaster!\nThank the lord for this selection of missions.",
		"You seem to know which button is 'shoot'.\nWant a mission?",
		"Mission for the lady?",
	},
	
	{ 
		"Those megaships never stood a chance against you...\nMission?",
		"Word 'hot shot'!\nI got missions in my pockets and they all for you.",
		"Shoot master!\nThinking about shooting a thing?\nI got things...",
		"How's it chilling?\nYou fancy defending us a bit?",
		"Hi guy!\nYou want in on these missions i got?",
		"yo, yo, yo!\nMission a la carte?",
		"Check it!\nHow about these for a slice of fried mission?",
	},
	
	{ 
		"You're taking the fight to the sol system I hear.\nI got missions for that, yo...",
		"STOP!\nIt's mission time.",
		"How's it chilling?\nHot cup of mission?",
		"Yo, there is a queue here...\nNah I'm kidding...\nYou're winning this war on yo own...",
		"Word 'hot shot'!\nI got missions for all moods.",
		"This guy!\nMy mission gland is throbbing...",
		"Who are you again?\nI kid...\nYou are the best.\nMission time?",
	},
	
	{ 
		"Care to relive past glories?",
		"You won the war and you want more?",
		"",
		"",
		"",
		"",
		"",
	}
};

/**
 * Same ten-row layout, with seven columns per row. Rows 0 to 2 turn the player away or give only
 * an ellipsis, and rows 3 onward offer custom flight plans. Row 5 ties a longer custom flight plan
 * to higher pay from the station.
 */
public static String dave[][] = new String[][]{
	{ "Go away, you dreary little man.", null, null, null, null, null, null },
	{ "I have nothing for the likes of you, go away.", null, null, null, null, null, null },
	{ "...", null, null, null, null, null, null },
	{ "Custom flight plans are my speciality.\nShould I cook something up for you?",
		"Are you in the market for a custom flight plan?",
		"When one needs some resources or some practice then custom flight plans are what one needs.",
		"Thinking about a custom flight plan?",
		"When a flight plan is custom it's designed just for you.",
		"Can't quite manage that next mission? Try a custom flight plan, it may agree with you.",
		"Suffering at the hands of those cruel missions? Try a custom flight plan.",
	},
	
	{ 
		"I hear you bested a megaship!\nGood job on that front.\nWould you like a custom flight plan?",
		"I'm always happy to cook up a custom flight plan for you.",
		"Don't quite have what you need?\nYou might find it in one of my custom flight plans.",
		"No time for chit chat right now,\nCustom flight plan, is it?",
		"These custom flight plans are made here by my own fair hand.",
		"Looks like you'll be with us for some time.\nCan I interest you in a custom flight plan?",
		"Sadly Thom is at the mercy of the mission.\nMy custom flight plans are sure to entertain.",
	},
	
	{ 
		"I will always have more custom flight plans.\nJust say the word.",
		"Custom?\nFlight?\nPlan?",
		"The longer your custom flight plan the more the station will pay you.",
		"Need a boost in resources or credits?\nCustom flight plans are for you.",
		"I do this all day every day.\nYou are the only customer I ever have.",
		"Do I still need to tell you what I do?\nYou want one of them?",
		"When the megaship comes around I want you near by.\nCustom flight plan?",
	},
	
	{ 
		"Perhaps with all your successes these custom flight plans are not really your thing?",
		"Dear sir or madam.\nCustom flight plan?",
		"Are these custom flight plans of any use to you?",
		"Perhaps I should get another job.",
		"I do like my job but it is just custom flight plans 24 seven.",
		"Custom custom custom custom...\nFLIGHT PLAN!",
		"I'm thinking about a change in profession.",
	},
	
	{ 
		"With all that's going on it pleases me to think you still need my services.",
		"I hope you'll enjoy any custom flight plans I cook up for you...",
		"I know we're under attack and all that but custom flight plans are all I have...",
		"I will make a custom flight plan for you...",
		"Thinking about it, I think I'll stay in the custom flight plan business...",
		"Do you wish to have one of these custom flight plans?",
		"They're hand made custom flight plans...",
	},
	
	{ 
		"I don't mean to tell you what to do but is now really the time for a custom flight plan?",
		"I will always make you a custom flight plan even at times like this.",
		"Custom flight plans are all I have left.\nMy family are all dead.",
		"It's nice to feel useful...",
		"I should take a break soon...",
		"I wonder what I'll have for dinner...",
		"Oh my...",
	},
	
	{ 
		"Even the champion of the galaxy needs custom flight plans...",
		"One of these days I'll go with you on one of my custom flight plans...",
		"",
		"",
		"",
		"",
		"",
	}
};

/**
 * Same ten-row, seven-column layout. From row 3 on, every written line starts with "Avast!"
 * followed by a \n, so the interjection always shows as its own line.
 */
public static String rob[][] = new String[][]{
	{ 
		"Silence mode activated.", null, null, null, null, null, null
	},
	{ 
		"Ignore human routine enabled.", null, null, null, null, null, null
	},
	{ 
		"Loading vendor routines.\n...\n...\nLoading pirate routines.\n...\n...\nAvast! What do ye wish to do? Buy or sell?", null, null, null, null, null, null
	},
	{ 
		"Avast!\nLet's trade, human!",
		"Avast!\nBuying or selling?",
		"Avast!\nWhen a pirate robot shopkeep tells you to buy...\nYou buy!\nUnderstand?",
		"Avast!\ndelicate human being, do you wish to buy something?",
		"Avast!\nFlesh and blood wishes to buy or sell?",
		"Avast!\nWhat're'y'buyin'? (or selling).",
		"Avast!\nACTIVATE VENDING ROUTINES...",
	},
	{ 
		"Avast!\nYou're my best customer.\nNice doggy.",
		"Avast!\nCredits melting in your pocket?",
		"Avast!\nOrganic brain thinking of buying?",
		"Avast!\nNo refunds.",
		"Avast!\nWelcome organic stranger.",
		"Avast!\nEverything's for sale my friend.",
		"Avast!\nBUY BUY BUY\n...\nBUY!",
	},
	{ 
		"Avast!\nBuy or sell squishy human?",
		"Avast!\nWhere do I get this stuff?\nMind your own.",
		"Avast!\nPrices are good today, human.",
		"Avast!\nShop here or I will have you killed.",
		"Avast!\nI do not need food.\nBuy something.",
		"Avast!\nI am a robot, in case you hadn't noticed.\nSell me things.",
		"Avast!\nAll sales are final.",
	},
	{ 
		"Avast!\nBest customer!",
		"Avast!\nI give you best price.",
		"Avast!\nBuy or sell, you my favourite.",
		"Avast!\nNever drink and buy!",
		"Avast!\nSell me the things!",
		"Avast!\nMegafriend!\nBuy a thing...",
		"Avast!\nShop routines online...",
	},
	{ 
		"Avast!\nACTIVATE NUMBER TUBES",
		"Avast!\nBUY OR SELL, friend?",
		"Avast!\nYou buy one more thing, I retire.",
		"Avast!\nwhat does robot do with wealth?\nWE EAT IT!",
		"Avast!\nPIRATE ROBOT is tired...",
		"Avast!\nBUY SELL...\nBUT NO CRAFTING!",
		"Avast!\nbuy buy buy",
	},
	{ 
		"Avast!\nshop routines active...",
		"Avast!\ndisable firewall...",
		"Avast!\nyou're my best customer...",
		"Avast!\nnice doggy...",
		"Avast!\nwhat're'y'buyin'?",
		"Avast!\nwhat're'y'sellin'?",
		"Avast!\nBuy or sell, you're my favourite!",
	},
	{ 
		"Avast!\nWar is over.\nI'm still here.",
		"Avast!\nIf you want it...\nBUY IT!",
		"",
		"",
		"",
		"",
		"",
	}
};

/**
 * Same ten-row layout. Rows 0 and 1 refuse business, and row 2 is the first offer to craft. Row 6
 * reminds the player to equip crafted items, and row 7 names the robot and custom flight plans as
 * sources of crafting resources.
 */
public static String glorvib[][] = new String[][]{
	{ 
		"I'm not supposed to talk to you, mortal.", null, null, null, null, null, null
	},
	{ 
		"Go do your mission, mortal, and we may be able to conduct business later on.", null, null, null, null, null, null
	},
	{ 
		"I am now glad to be able to serve you, squishy mortal.\nWhat would you like to craft?", null, null, null, null, null, null
	},
	{ 
		"Mortals know where to come for the best in weapon crafting.",
		"Good day squishy mortal. Care to craft?",
		"Crafting something every day is a good way to keep the doctors at bay.\n...\nSince better weapons kill enemies better.",
		"Craft a deady weapon, mortal?",
		"When that scrap electronics is burning a hole in your inventory, why not craft something?",
		"You're still alive, mortal?\nGOOD!\nCraft something.",
		"Mortal concerns are no concerns of mine.\nMortal money, however, is.\nCraft something.",
	},
	{ 
		"This mortal knows how to fly.\nHe also knows where to craft!",
		"My best mortal customer.\nCome in and craft a thing.",
		"I have lots of new things that might intrerest a mortal.",
		"Mortal goods for mortal credits.",
		"Craft some of these...\nThey make mortals die well, yes?",
		"This mortal can destroy even a megaship!\nWho knew?\nThis one knew.",
		"You're going to need a bigger gun, eh?\nWhy not craft one?",
	},
	{ 
		"You are single handedly buying my new ship.\nCraft something?",
		"Ha Ha HA!\nMortal crafting time again?",
		"When you know how,\ncrafting is easy!",
		"Just this part and this part and this much money.\nCrafting!",
		"Other than the crafting, I like to paint.\nCraft something mortal?",
		"Ah mortal, you are here to craft, yes?",
		"Just when the day is slow this mortal comes to make my day shine.\nCraft something?",
	},
	{
		"Craft some lovely things why not, mortal?",
		"Sometimes I craft things just for fun!",
		"Don't forget to equip your new crafts in your inventory...",
		"You're an old hand at this, mortal...",
		"I think you already know what to do, mortal...",
		"Toady is craft day!\nCraft something special!",
		"Avast!\nOh wait,\nthat's the other guy...",
	},
	{
		"You're been here a long time, mortal.\nAre you actually mortal?",
		"Mortal friend!\nCraft something!",
		"You have seen what I have to offer, yes?",
		"Crafting makes the worlds go 'round.",
		"If you ever need crafting resources you can buy from the robot or take a custom flight plan...",
		"Is there more to life than crafting?",
		"There is nothing but crafting...",
	},
	{
		"I have heard from my spy network that you are going to do something silly...",
		"I have a spy network...\nwhat of it?\n Craft?",
		"Craft something or get out...",
		"I have not time for timewasters...",
		"I don't know you anymore...",
		"Craft a thing, mortal!",
		"today i only sigh...",
	},
	{
		"You are winner of galaxy and yet you still need to craft?",
		"yes, yes...\nYou will always need to craft!",
		"",
		"",
		"",
		"",
		"",
	}
};
public static String door[][] = new String[][]{
	{ 
		"Oh my.\nYou are an ugly beast.\nYes, I'm a door, get used to it.", null, null, null, null, null, null
	},
	{ 
		"Your have your mission, now hurry off and die, you repugnant organism.", null, null, null, null, null, null
	},
	{ 
		"Oh my, no\nno no no no no.\nCan it be true?\nI am to be your door?\nkill me now...", null, null, null, null, null, null
	},
	{ 
		"I am your door.\nYou are a monster.\nNeed something?",
		"I am your door.\nIt is my satisfaction to close after you have gone away.\nMainly I like how you've gone away.",
		"I am your door.\nBehind me is your stuff.\nBest keep me happy.",
		"I am your door.\nIf i were to kill myself you'd never be able to get home.",
		"I am your door.\nPerhaps you'd consider tidying up in here every once in a while.",
		"I am your door.\nTry a really hard mission next time.\nWho knows...",
		"I am your door.\n...\nOh fine.\nWhat do you want?",
	},
	{ 
		"I am your door.\nLooks like you're not going to die any time soon then?",
		"I am your door.\nLast time you went out you left that terrible music playing.",
		"I am your door.\nThis place is a sty.\nIt's a good thing I face outward.",
		"I am your door.\nYou're only able to come and go while I live.\nThink about that.",
		"I am your door.\nNotice that I have no handle.\nSo keep your hands off me.",
		"I am your door.\nOne tiny megaship and you're a hero all of a sudden?",
		"I am your door.\nI guess you managed to work out which button was 'shoot'.",
	},
	{ 
		"I am your door.\nIt's almost nice to see you.",
		"I am your door.\nOh it's you again.\nEr..\nHai?",
		"I am your door.\nI fed your fish while you were away.",
		"I am your door.\nI don't get to insult you as often any more.\nAre the flight plans getting longer?",
		"I am your door.\nI er...\nWelcome back.",
		"I am your door.\nIt's nice to..\nHello again.",
		"I am your door.\n...",
	},
	{
		"I am your door.\nYou did an acceptable job on that last mission...",
		"I am your door.\nYour hair looks nice today...",
		"I am your door.\nDid you have a good mission?",
		"I am your door.\nStay safe out there...",
		"I am your door.\nGood to see you...\nAlive...",
		"I am your door.\nI am...\nHappy to see you...",
		"I am your door.\nwe...\nwelcome...",
	},
	{
		"I am your door.\nwelcome home.",
		"I am your door.\nrelax behind me.",
		"I am your door.\ntake a load off.",
		"I am your door.\nnice to see you.",
		"I am your door.\ncheck yourself.",
		"I am your door.\nwould you like a drink?",
		"I am your door.\ngo on in...",
	},
	{
		"I am your door.\ngood luck with the mission...",
		"I am your door.\nI hope you come back safe...",
		"I am your door.\nhave you remembered your keys?",
		"I am your door.\nwhat do you think of me?",
		"I am your door.\ndo you like me?",
		"I am your door.\nI hope you I make you happy.",
		"I am your door.\nI will open for you...",
	},
	{
		"I am your door.\nWELCOME HOME BEST FRIEND!",
		"I am your door.\nSTAY A WHILE FRIEND!",
		"",
		"",
		"",
		"",
		"",
	}
};

/**
 * One line per scene, ten entries matching scenes 0 to 9, read by the one-dimensional lookup as
 * nick[scene]. Entries 0 to 2 steer the player to the cptn, and later entries give trading and
 * weapon tips.
 */
public static String nick[] = new String[]{
	"Hey, look, a new face.\nDon't go running all 'round the place...\nGo talk to the cptn.",
	"If you're lost you should press the start button and check your map.",
	"Hmm...\nNope...\nYou're not dead!\nGet on over to the cptn at once!",
	"Don't forget to sell your items.\nOh!\nAnd buy some nice new weapons.",
	"Some items are not used for crafting.\nThey're worth a few credits too!\nSo sell them!",
	"Drones are really handy when you're taking the armor off a megaship...\nOr...\n...\n...so i hear.",
	"Sometimes automatic weapons really are the way to go.",
	"I have friends who insist that a manual cannon is the best you an get.",
	"Don't neglect your crafting in the rush to get into the fight.",
	"You can retake any mission you've already completed."
};

/**
 * Ten entries, one per scene, so entry 2 is the line for the first return from a mission. Entry 9
 * matches the post-game scene and its victory tone.
 */
public static String stephen[] = new String[]{
	"I heard there was a new shuttle pilot on board.\nThey say he's the best.",
	"Perhaps I should go watch the shuttles launch and work out who the new pilot is.",
	"It's you!\nYou're the new pilot!",
	"I saw your last launch, it was ace!",
	"With one less megaship out there the galaxy is that bit safer.\nGood job!",
	"You're racking up some impressive flight time.\nMost pilots don't live this long.",
	"I've been enjoying some very tasty beers lately.",
	"Perhaps when this is all over we can share a beer.",
	"When we retake earth I will show you a great little pub I know...",
	"You're the best!\nWe can finally go home!\nBeers on me!",
};

/**
 * Ten entries indexed by scene, with distrust fading over the story. Entries 4 and 5 refer to one
 * and then two megaships, in line with the scenes they sit at.
 */
public static String yuto[] = new String[]{
	"I don't think I want to be talking to the likes of you...",
	"Go bother someone else.",
	"I don't trust anyone who turns up out of the blue and is suddenly all useful.",
	"You keep doin' what you're doin'.\nI don't trust easy...",
	"I must admit, taking down a megaship is an impressive feat...\nFor a spy...",
	"One megaship might seem like a cover story...\nTwo seems somewhat like carelessness.\nOk.. we good.",
	"You're actually doing some real good out there.\nKeep on it.",
	"I've been on the scanner all morning.\nFeels like there is an attack inbound.",
	"I know we can't talk about it in public but...\nGood luck on your next mission.",
	"I had you pegged for a spy but you just went and saved the whole world.",
};

/**
 * Ten entries indexed by scene. Most lines open with bursts of "!" or "?" on their own line before
 * the \n, and entry 9 is the post-game greeting.
 */
public static String roland[] = new String[]{
	"!!!\n...\n!?",
	"You scared me for a moment there...\n!?\nAh! you did it again!",
	"...\nOh, hai.\nYou caught me dozing.",
	"We lost another shuttle pilot...\nThat's three this week...\n...\n!?",
	"I keep asking how long the supplies will last but I never get any answers...\n!?",
	"...\nI lost my lucky coin!\nHelp me find it and...\nOh, here it is.",
	"!?\nOh, it's you.\nCan I have your autograph?",
	"!!!\nDo you know...\nin the past they used to make TV shows about living among the stars and it was just fantasy!",
	"???\nI heard whispers that there is a plan to retake the sol system!\ncan it be true???",
	"!?!?...\nIt's you!\nYou're the hero!\nSimply the best!",
};

}
