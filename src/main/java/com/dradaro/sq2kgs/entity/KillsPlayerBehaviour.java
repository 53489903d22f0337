/*
 * On contact with the player ship, reports the collision, explodes this entity and queues it for
 * removal.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class KillsPlayerBehaviour implements Behaviour {

	@Override
	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity) {
		if (e.instersects(w.player_ship)) {
			w.playerShipCollision();
			w.explosion(e);
			removeEntity.add(e);
		}
	}

}
