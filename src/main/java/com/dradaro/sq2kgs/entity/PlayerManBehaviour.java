/*
 * Moves the player character from input actions, one direction per tick. Up takes priority, then
 * down, left and right. Collision tests the four corners of an 8-by-8 box against station tiles.
 * Fire probes 8 pixels ahead in the facing direction, and if the tile there is an active station
 * it plays a sound and passes that tile's id to the world's handler.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class PlayerManBehaviour implements Behaviour {

	/**
	 * Corners at x±4 and y±4 are divided into 8-pixel tiles; any blocked corner blocks the move.
	 */
	public boolean collides(float x, float y, World w) {
		return w.isObsStation(((int) (x-4)) / 8, ((int) (y-4)) / 8) ||
			w.isObsStation(((int) (x+4)) / 8, ((int) (y-4)) / 8) ||
			w.isObsStation((int) (x-4) / 8, ((int) (y+4)) / 8) ||
			w.isObsStation((int) (x+4) / 8, ((int) (y+4)) / 8);
	}
			
	@Override
	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity) {
		boolean up = World.game.getInput().getActions().up.down;
		boolean down = World.game.getInput().getActions().down.down;
		boolean left = World.game.getInput().getActions().left.down;
		boolean right = World.game.getInput().getActions().right.down;
		boolean fire = World.game.getInput().getActions().fire.press;
		int spd = 2;
		
		// Holding back doubles the speed from 2 to 4.
		if (World.game.getInput().getActions().back.down) {
			spd = 4;
		}
		
		// freeze ends up true only when no direction is held.
		e.freeze = false;
		
		if (up) {
			e.horizontal = false;
			e.yflip = true;
			e.faceLeft = false;
			// A blocked step is skipped whole, so the character can stop short of a wall by less
			// than one step.
			if (!collides(e.x, e.y-spd, w)) {
				e.y-=spd;
			} 
		} else if (down) {
			e.horizontal = false;
			e.yflip = false;
			e.faceLeft = false;
			if (!collides(e.x, e.y+spd, w)) {
				e.y+=spd;
			} 
		} else if (left) {
			e.horizontal = true;
			e.faceLeft = true;
			e.yflip = false;
			if (!collides(e.x-spd, e.y, w)) {
				e.x-=spd;
			} 
		} else if (right) {
			e.horizontal = true;
			e.faceLeft = false;
			e.yflip = false;
			if (!collides(e.x+spd, e.y, w)) {
				e.x+=spd;
			} 
		} else {
			e.freeze = true;
		}
		
		if (fire) {
			// horizontal with faceLeft picks left or right; otherwise yflip picks up or down.
			int tpx = (int) e.x;
			int tpy = (int) e.y;
			int range = 8;
			if (e.horizontal && e.faceLeft) tpx-=range;
			if (e.horizontal && !e.faceLeft) tpx+=range;
			if (!e.horizontal && e.yflip) tpy-=range;
			if (!e.horizontal && !e.yflip) tpy+=range;
			int active = w.getActiveStation(tpx/8, tpy/8);
			if (active != 0) {
				w.console.playMenuIn();
				// Ids are reduced mod 128 and lowered by one: 129 gives 0 and 130 gives 1.
				active = (active%128)-1;
				w.handle(active, 0, w);
			}
		}
	}
}
