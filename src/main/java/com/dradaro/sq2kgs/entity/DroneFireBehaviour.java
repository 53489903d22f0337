/*
 * Plays the shoot sound and fires a single or twin drone shot, chosen by type, once every rate+1
 * calls.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class DroneFireBehaviour implements Behaviour {

	int rate;
	int count;
	int type;

	public static final int FIRE_SINGLE = 0;
	public static final int FIRE_TWIN = 1;
	
	public DroneFireBehaviour(int fireRate, int fireType) {

		rate = fireRate;
		type = fireType;
	}
	
	@Override
	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity) {
		// count passes rate only on the (rate+1)th call; for example, rate 30 fires on call 31,
		// then restarts from zero.
		count++;
		if (count > rate) {
			w.console.playShoot();
			count = 0;
			if (type == FIRE_SINGLE) {
				w.droneFire(e);
			}
			if (type == FIRE_TWIN) {
				w.droneTwinFire(e);
			}
		}
	}
}
