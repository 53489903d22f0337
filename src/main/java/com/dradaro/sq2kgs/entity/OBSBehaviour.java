/*
 * Scrolls an obstacle left at the world's movement rate and removes it once a full screen width
 * past the left edge. Solid tiles in map layer layer*3+3 hurt the player ship and absorb player
 * bullets.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class OBSBehaviour implements Behaviour {

	public int layer;
	
	public OBSBehaviour(int layer) {
		this.layer = layer;
	}
	
	@Override
	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity) {
		e.x-=w.movementRate;
		if (e.x < -w.console.width) {
			removeEntity.add(e);
		}
		// Column is relative to the obstacle's x; the row uses screen y directly, since the layers
		// are drawn at y 0.
		int c = w.space.getTileId((int) Math.floor(((int) w.player_ship.x-e.x)/8), (int) w.player_ship.y/8, layer*3+3);
		if (c != 0) {
			w.playerShipCollision();
		}
		
		for (Entity b : w.playerBullets) {
			int ce = w.space.getTileId((int) Math.floor(((int) b.x-e.x)/8), (int) b.y/8, layer*3+3);
			if (ce != 0) {
				b.dead = true;
			}
		}
	}
}
