/*
 * A per-tick entity action; removals go into the lists and are applied after the caller's loop.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public interface Behaviour {

	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity);
}
