/*
 * Facade that screens use for a console-style 160x144 display built from 8-pixel tiles, plus its
 * music and sound effects. Sprites come from one static tile sheet loaded by loadSprites, which
 * must run before any draw call. The effect players need loadSounds, and the launch sound needs
 * loadMusic. Only one looping track is held at a time, in current, and playMusic replaces it.
 */
package com.dradaro.sq2kgs;

import com.dradaro.engine.Game;
import com.dradaro.engine.Graphics;
import com.dradaro.engine.Image;
import com.dradaro.engine.Music;
import com.dradaro.engine.Sound;
import com.dradaro.engine.android.implementation.AndroidGame;

public class ConsoleCore {

	public Sound sel, ping, jump, fail, umb, speedup, speeddown, collect, explosion, menu_in, menu_out, shoot, shoot2, missile, hurt, move, success;
	public Sound takeoff;
	Music title, intro, station, current;
	Music[] shooter;
	
	/**
	 * Static, so every ConsoleCore instance shares the sheet and a later loadSprites replaces it
	 * for all of them.
	 */
	static Image tiles;
	Game game;
	
	Image backPlate, art;
	/**
	 * Tiles per row and per column of the sheet; the row width turns a tile index into a column
	 * and a row.
	 */
	int tile_horiz_count, tile_vert_count;
	/**
	 * Grows by 0.2 on each render call.
	 */
	float floater = 0f;
	public int width =160;
	public int height = 144;
	public int tile_s = 8;
	
	private static final int SCREEN_MODE_WINDOW_PERFECT_GB = 0; 
	private static final int SCREEN_MODE_WINDOW_PERFECT_BLACK = 1;
	private static final int SCREEN_MODE_WINDOW_PERFECT_ART = 2;
	private static final int SCREEN_MODE_WINDOW_TALL_ART = 3;
	private static final int SCREEN_MODE_WINDOW_TALL = 4;
	private static final int SCREEN_MODE_FULL = 5;
	
	int screenMode = SCREEN_MODE_WINDOW_PERFECT_GB;
	float mvol = 1.0f;

	//=====SYSTEM======
	public ConsoleCore(Game game) {
		this.game = game;
	}
	
	public void loadSprites(String file, int horizontal_count, int vertical_count){
		this.tile_horiz_count = horizontal_count;
		this.tile_vert_count = vertical_count;
		tiles = game.getGraphics().newImage(file, Graphics.ImageFormat.RGB565);
	}
	
	//Draws a 8x8 sprite
	public void drawSprite(int x, int y, int sx, int sy, boolean xflip, boolean yflip){
		// tile_s is passed as width, height and tileSize alike, so sx and sy pick one 8x8 tile by
		// column and row.
		game.getGraphics().drawSprite(x, y, tile_s, tile_s, tile_s, sx, sy, xflip, tiles);
	}
	
	public void drawSprite(int x, int y, int n){
		// n counts tiles left to right, then top to bottom: with 16 per row, n = 35 gives column
		// 3, row 2. A zero tile_horiz_count before loadSprites would throw ArithmeticException.
		drawSprite(x,y,n%tile_horiz_count, n/tile_horiz_count, false, false);
	}
	
	public void drawSprite(int x, int y, int sx, int sy){
		drawSprite(x,y,sx, sy, false, false);
	}
	
	//Draws a 16x16 sprite
	public void drawSpriteBig(int x, int y, int sx, int sy, boolean xflip, boolean yflip){
		// Doubles size and tile size to 16 for the same sheet.
		game.getGraphics().drawSprite(x, y, tile_s*2, tile_s*2, tile_s*2, sx, sy, xflip, tiles);
	}
	
	public void drawSpriteBig(int x, int y, int sx, int sy){
		drawSpriteBig(x,y,sx, sy, false, false);
	}
	
	private void drawFSSprite(){
		
	}
	
	/**
	 * Covers the screen from the top in strips that grow 4 pixels per step and shows each step
	 * with forceRender: 36 steps, heights 0 to 140. The fill is the tile at column 0, row 3, and
	 * game must be an AndroidGame.
	 */
	public void fadeToBlack(){
		for(int i = 0; i < height; i+=4){
			game.getGraphics().drawSprite(0, 0,width, i, tile_s, 0, 3, tiles);
			((AndroidGame)game).renderView.forceRender();
		}
	}
	
	/**
	 * Closes in from top and bottom at once, 2 pixels per step: 72 steps, the last drawing 142
	 * rows from each edge so the bands overlap.
	 */
	public void crazyFadeToBlack(){
		for(int i = 0; i < height; i+=2){
			game.getGraphics().drawSprite(0, 0,width, i, tile_s, 0, 3, tiles);		
			game.getGraphics().drawSprite(0,height-i,width,i,tile_s,0,3,tiles);
			((AndroidGame)game).renderView.forceRender();
		}
	}
	
	public void fadeFromBlack(){
	
	}
	
	public void frameEnd(){ frameEnd(33); }
	public void flush(){ }
	public void clear(){ }
	public void frameStart(){ game.getGraphics().clearScreen(0); }
	
	public void frameEnd(int target_fps){	
	}
	
	public void render(){
		floater += 0.2f;		
	}
	
	private void drawFrame(){
	}
	
	//=====AUDIO=======
	public void loadMusic(){
		// takeoff is a Sound, so it plays once and is not tracked in current.
		takeoff = game.getAudio().createSound("music/takeoff.mp3");
	}
	
	/**
	 * Only a playing track is stopped and released; a paused or finished track stays in current.
	 */
	public void stopMusic(){
		if(current != null && current.isPlaying()){
			current.stop();
			current.dispose();
			current = null;
		}
	}
	
	/**
	 * Stops the previous track, then loads a new Music for name on every call and loops it.
	 */
	private void playMusic(String name){
		stopMusic();
		current = game.getAudio().createMusic(name);
		current.setLoop(true);
		current.play();
	}
	
	public void playTitleMusic(){
		playMusic("music/title_theme.mp3");
	}
	
	public void playIntroMusic(){
		playMusic("music/intro_theme.mp3");
	}
	
	/**
	 * Stops the looping track and plays the one-shot takeoff sound; loadMusic must have run.
	 */
	public void playLaunchMusic(){
		stopMusic();
		takeoff.play();
	}
	
	public void playStationMusic(){
		playMusic("music/station_theme.mp3");
	}
	
	/**
	 * Indexes 0 to 4 pick one of five space themes; any other index leaves the current music
	 * playing.
	 */
	public void playShooterMusic(int index){
		switch(index){
		case 0: playMusic("music/space_theme_one.mp3"); break;
		case 1: playMusic("music/space_theme_two.mp3"); break;
		case 2: playMusic("music/space_theme_three.mp3"); break;
		case 3: playMusic("music/space_theme_four.mp3"); break;
		case 4: playMusic("music/space_theme_five.mp3"); break;
		}
	}
	
	/**
	 * These players need loadSounds first, or their fields are still null.
	 */
	public void playCollect(){
		collect.play();
	}
	
	public void playExplosion(){
		explosion.play();
	}
	
	public void playMenuIn(){
		menu_in.play();
	}
	
	public void playMenuOut(){
		menu_out.play();
	}
	
	public void playShoot(){
		shoot.play();
	}
		
	public void playShoot2(){
		shoot2.play();
	}
	
	public void playMissile(){
		missile.play();
	}
	
	public void playHurt(){
		hurt.play();
	}
	
	public void playMove(){
		move.play();
	}
	
	public void playSuccess(){
		success.play();
	}
	
	/**
	 * Short-named players for the remaining effects loaded by loadSounds.
	 */
	public void pping(){
		ping.play();
	}
	public void pjump(){
		jump.play();
	}
	public void pfail(){
		fail.play();
	}
	public void psel(){
		sel.play();
	}
	
	public void pumb(){
		umb.play();
	}
	
	public void pspd(){
		speedup.play();
	}
	
	public void pdwn(){
		speeddown.play();
	}	
	
	/**
	 * Creates a new Sound object for each effect from the Sounds folder on every call and
	 * overwrites the fields.
	 */
	public void loadSounds(){		
		sel = game.getAudio().createSound("Sounds/select.wav");
		ping = game.getAudio().createSound("Sounds/ping.wav");
		jump = game.getAudio().createSound("Sounds/jump.wav");
		fail = game.getAudio().createSound("Sounds/fail.wav");
		umb = game.getAudio().createSound("Sounds/umb.wav");
		speedup = game.getAudio().createSound("Sounds/speedup.wav");
		speeddown = game.getAudio().createSound("Sounds/speeddown.wav");
		collect = game.getAudio().createSound("Sounds/collect.wav");
		explosion = game.getAudio().createSound("Sounds/explosion.wav");
		menu_in = game.getAudio().createSound("Sounds/in.wav");
		menu_out = game.getAudio().createSound("Sounds/out.wav");
		shoot = game.getAudio().createSound("Sounds/shoot.wav");
		shoot2 = game.getAudio().createSound("Sounds/shoot2.wav");
		missile = game.getAudio().createSound("Sounds/missile.wav");
		hurt = game.getAudio().createSound("Sounds/hurt.wav");
		move = game.getAudio().createSound("Sounds/move.wav");
		success = game.getAudio().createSound("Sounds/success.wav");
	}
}
