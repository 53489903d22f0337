/*
 * Pins an entity to eo each tick in one of three ways. It can hold a fixed offset, follow an
 * ellipse with radii ox1 and oy1, or swing between two offsets. period advances by circleSpd every
 * tick in all modes.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class OrbitBehaviour implements Behaviour {

	boolean circle = false;
	boolean translate = false;
	float circleSpd = 0.1f;
	
	float period = 0.0f;
	Entity eo;
	int ox1;
	int ox2;
	int oy1;
	int oy2;
	
	/**
	 * A zero speed selects the fixed offset; period still advances by the default 0.1 but is
	 * unused.
	 */
	public OrbitBehaviour(Entity e, int offx, int offy, float circleSpd) {
		this.eo = e;
		this.ox1 = offx;
		this.oy1 = offy;

		if (circleSpd != 0.0f) {
			circle = true;
			this.circleSpd = circleSpd;
		}
	}
	
	/**
	 * Uses the default circleSpd of 0.1, so one full swing takes about 63 ticks (2π / 0.1).
	 */
	public OrbitBehaviour(Entity e, int offx, int offy, int offx2, int offy2) {
		this.eo = e;
		this.ox1 = offx;
		this.oy1 = offy;
		this.ox2 = offx2;
		this.oy2 = offy2;
		translate = true;
	}
	
	@Override
	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity) {
		period+=circleSpd;
		if (!translate) {
			if (circle) {
				// At period 0, sin is 0 and cos is 1, so the entity starts at (eo.x, eo.y + oy1).
				e.x = eo.x + (float) Math.sin(period) * ox1;
				e.y = eo.y + (float) Math.cos(period) * oy1;
			} else {
				e.x = eo.x + ox1;
				e.y = eo.y + oy1;
			}
		} else {
			// Swings between the two offsets, one full sweep each 2*pi of period.
			float t = ((float) Math.sin(period) + 1) / 2;
			e.x = eo.x + ox1 + (ox2 - ox1) * t;
			e.y = eo.y + oy1 + (oy2 - oy1) * t;
		}
	}
}
