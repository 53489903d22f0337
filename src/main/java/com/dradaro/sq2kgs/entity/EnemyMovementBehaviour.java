/*
 * Moves a standard enemy each tick, then resolves its collisions. It first slides vertically to
 * half the console height. After that it either homes on the player, hovers until an escape
 * countdown ends and then drifts right, or moves left by xv. It is queued for removal once 64
 * pixels past either screen edge, and player bullets reduce its dammage field, which acts as its
 * hit points.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class EnemyMovementBehaviour implements Behaviour {

	boolean moveToCenter;
	boolean hover;
	boolean approachPlayer;
	boolean escaping;
	/**
	 * Ticks of hovering before escaping; the countdown runs only while positive, so ESCAPE_NEVER
	 * or zero never escapes.
	 */
	int escapeAfter;
	
	public static final int ESCAPE_LATER = 200;
	public static final int ESCAPE_SOONER = 60;
	public static final int ESCAPE_NEVER = -1;
	
	public EnemyMovementBehaviour(boolean moveToCenter, boolean hover, boolean approachPlayer, int escapeAfter) {
		this.moveToCenter = moveToCenter;
		this.hover = hover;
		this.approachPlayer = approachPlayer;
		this.escapeAfter = escapeAfter;
	}

	@Override
	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity) {
	
		if (moveToCenter) {
			// Steps one pixel per tick; the other modes start only once y equals the middle row
			// exactly.
			if (e.y > w.console.height/2) {
				e.y -= 1;
			} else if (e.y < w.console.height/2) {
				e.y += 1;
			} else {
				moveToCenter = false;
			}
		} else {
			if (approachPlayer) {
				// atan2 takes (dx, dy), so sin gives the x step and cos the y step, each half a
				// pixel toward the player. Homing halts within a Manhattan distance of 32.
				float angle = (float) Math.atan2(w.player_ship.x - e.x, w.player_ship.y - e.y);
				if (Math.abs(w.player_ship.x - e.x)+Math.abs(w.player_ship.y - e.y) > 32) {
					float xv = (float) Math.sin(angle)/2;
					float yv = (float) Math.cos(angle)/2;
					e.x+=xv;
					e.y+=yv;
				}
			} else {
				if (escaping) {
					e.x+=1;
				} else {
					if (hover) {
						if (escapeAfter > 0) {
							escapeAfter--;
							if (escapeAfter == 0) {
								escaping = true;
							}
						}
					} else {
						// Positive xv moves the enemy left.
						e.x-=e.xv;
					}
				}
			}
		}
		
		if (e.x < -64 || e.x > w.console.width+64) {
			removeEntity.add(e);
		}
		if (e.instersects(w.player_ship)) {
			w.playerShipCollision();
		}
		for (Entity b : w.playerBullets) {
			if (e.instersects(b)) {
				// Every overlapping bullet is consumed and subtracts its damage; the dead flag
				// keeps the sound, explosion and 1-in-6 resource drop to one.
				e.dammage-=b.dammage;
				if (e.dammage <= 0 && !e.dead) {
					w.console.playExplosion();
					removeEntity.add(e);
					e.dead = true;
					w.explosion(e);
					if (w.r.nextInt(6) == 0) {
						w.spawnResourceFrom(e);
					}
				}
				b.dead = true;
			}
		}		
	}
	
	
}
