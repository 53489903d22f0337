/*
 * Drives a boss ship laid out as a 20-by-18 grid of 8-pixel tiles in the megaship map. Each ship
 * uses four layers starting at ship*4+1: base, armor, guns and jets. It wanders between random
 * waypoints and switches firing mode every 301 ticks. It also keeps hit points for each armor and
 * turret tile. Player bullets hit armor first, then turrets, and a destroyed tile is cleared from
 * the map. Losing the last turret marks the entity dead, after which it sinks off the bottom with
 * random explosions.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class MegaShipBehaviour implements Behaviour {

	/**
	 * Waypoints for the ship's origin: x in -64..31 and y in -32..31, from nextInt(96)-64 and
	 * nextInt(64)-32.
	 */
	int[][] mPoints;
	int currentMPoint;
	int numMPoints;
	
	/**
	 * Indexed [column][row]. Every armor cell starts at (ship+1)*5 even without an armor tile, but
	 * only cells holding a gun tile get turret hit points of (ship+1)*10.
	 */
	float[][] armor = new float[20][18];
	float[][] turrets = new float[20][18];
	
	static final int MODE_AT_PLAYER = 0;
	static final int MODE_AT_RANDOM = 1;
	static final int MODE_FORWARD = 2;
	static final int MODE_MISSILES = 3;
	
	int activity;
	int mode;
	
	int count = 100;
	int ship = 0;
	int turretCount;
	
	private static final int LAYER_BASE = 0;
	private static final int LAYER_ARMOR = 1;
	private static final int LAYER_GUNS = 2;
	private static final int LAYER_JETS = 3;
	
	public MegaShipBehaviour(World w, int ship, int points) {
		
		this.ship = ship;
		
		mPoints = new int[points][2];
		for (int i=0;i<points;i++) {
			mPoints[i][0] = w.r.nextInt(96)-64;
			mPoints[i][1] = w.r.nextInt(64)-32;
		}
		currentMPoint = 0;
		numMPoints = points;
		
		for (int i=0;i<20;i++) {
			for (int z=0;z<18;z++) {
				armor[i][z] = (ship + 1) * 5;
			}
		}
		
		turretCount = 0;
		for (int i=0;i<20;i++) {
			for (int z=0;z<18;z++) {
				if (w.megaship.getTileId(i, z, ship*4+1+LAYER_GUNS) != 0) {
					turrets[i][z] = (ship + 1) * 10;
					turretCount++;
				}
			}
		}
	}
	
	private boolean isNearCurrentPoint(Entity e) {
		return Math.abs(e.x - mPoints[currentMPoint][0]) < 4 &&
			   Math.abs(e.y - mPoints[currentMPoint][1]) < 4;
	}
	
	@Override
	public void Perform(Entity e, World w, ArrayList<Behaviour> removeBehaviour, ArrayList<Entity> removeEntity) {
		
		if (e.dead) {
			
			// While dead, plays an explosion sound every 40 world frames.
			if ((w.frames % 40) == 0) {
				w.console.playExplosion();
			}
			
			e.y+=1;
			if (e.y > w.console.height) {
				removeEntity.add(e);
			}
			
			for (int i=0;i<20;i++) {
				for (int z=0;z<18;z++) {
					if (w.megaship.getTileId(i, z, ship*4+1+LAYER_BASE) != 0) {
						// Each base tile has a 1-in-20 chance per tick of an explosion at its
						// centre, 4 pixels into the 8-pixel tile.
						if (w.r.nextInt(20) == 0) {
							w.explosion(e.x+i*8+4, e.y+z*8+4);
						}
					}
				}
			}
			return;
		}
				
		if (isNearCurrentPoint(e)) {
			// Post-decrement from 100 checks 100 down to 0 and then -1, so the ship advances on
			// its 102nd tick near the point. Moving away resets the hold to 100.
			if (count-- < 0) {
				currentMPoint++;
				if (currentMPoint >= numMPoints) {
					currentMPoint = 0;
				}
			}
		} else {
			count = 100;
			// atan2 takes (dx, dy), so sin and cos give a half-pixel step toward the waypoint.
			float angle = (float) Math.atan2(mPoints[currentMPoint][0] - e.x, mPoints[currentMPoint][1] - e.y);
			float xv = (float) Math.sin(angle)/2;
			float yv = (float) Math.cos(angle)/2;
			e.x+=xv;
			e.y+=yv;
		}
		
		activity++;
		
		if (mode == MODE_AT_PLAYER) {
			// activity%50 in 26..49 fires every gun tile on 24 of each 50 ticks.
			if ((activity % 50) > 25) {
				w.console.playShoot2();
				for (int i=0;i<20;i++) {
					for (int z=0;z<18;z++) {
						if (w.megaship.getTileId(i, z, ship*4+1+LAYER_GUNS) != 0) {
							w.shootBadAt(4 + (e.x + i*8), 4 + (e.y + z*8), w.player_ship, ship, ship + 1);
						}
					}
				}
			}
		} else if (mode == MODE_AT_RANDOM) {
			// At random: every 15th tick, each gun aims at x 0 and a random screen row.
			if ((activity % 15) == 0) {
				w.console.playShoot2();
				for (int i=0;i<20;i++) {
					for (int z=0;z<18;z++) {
						if (w.megaship.getTileId(i, z, ship*4+1+LAYER_GUNS) != 0) {
							w.shootBadAt(4 + (e.x + i*8), 4 + (e.y + z*8), 0, w.r.nextInt(w.console.height), ship, ship + 1);
						}
					}
				}
			}			
		} else if (mode == MODE_FORWARD) {
			// Forward: every 15th tick, each gun aims at x 0 on its own row, making a horizontal
			// shot.
			if ((activity % 15) == 0) {
				w.console.playShoot2();
				for (int i=0;i<20;i++) {
					for (int z=0;z<18;z++) {
						if (w.megaship.getTileId(i, z, ship*4+1+LAYER_GUNS) != 0) {
							w.shootBadAt(4 + (e.x + i*8), 4 + (e.y + z*8), 0, 4 + (e.y + z*8), ship, ship + 1);
						}
					}
				}
			}			
		}
		// Reaching MODE_MISSILES wraps to MODE_AT_PLAYER, so only modes 0 to 2 run, each for 301
		// ticks.
		if (activity > 300) {
			activity = 0;
			mode++;
			if (mode == MODE_MISSILES) {
				mode = MODE_AT_PLAYER;
			}
		}
		
		// floor keeps positions left of or above the ship negative: dx -3 gives floor(-0.375) =
		// -1, where an int cast would give 0 and count as column 0.
		int btx = (int) Math.floor((w.player_ship.x - e.x) / 8);
		int bty = (int) Math.floor((w.player_ship.y - e.y) / 8);
		if (btx >= 0 && bty >= 0 && btx <= 19 && bty <= 17) {
			// Contact hurts the player only where an armor tile is still in the map and still has
			// hit points.
			if (armor[btx][bty] > 0) {
				if (w.megaship.getTileId(btx, bty, ship*4+1+LAYER_ARMOR) != 0) {
					w.playerShipCollision();
				}
			}
		}
		
		
		for (Entity b : w.playerBullets) {
			btx = (int) Math.floor((b.x - e.x) / 8);
			bty = (int) Math.floor((b.y - e.y) / 8);
			
			if (btx >= 0 && bty >= 0 && btx <= 19 && bty <= 17) {
				
				// A bullet over a live armor tile damages it; otherwise it may damage a live
				// turret. Either way the bullet is consumed, but it passes through cells with
				// neither.
				if (armor[btx][bty] > 0 && w.megaship.getTileId(btx, bty, ship*4+1+LAYER_ARMOR) != 0) {
					armor[btx][bty] -= b.dammage;
					if (armor[btx][bty] <= 0) {
						w.megaship.setTileId(btx, bty, ship*4+1+LAYER_ARMOR, 0);
						w.explosion(b);
					}
					b.dead = true;
				} else if (turrets[btx][bty] > 0 && w.megaship.getTileId(btx, bty, ship*4+1+LAYER_GUNS) != 0) {
					turrets[btx][bty] -= b.dammage;
					if (turrets[btx][bty] <= 0) {
						w.megaship.setTileId(btx, bty, ship*4+1+LAYER_GUNS, 0);
						w.explosion(b);
						
						turretCount--;
						// The last turret drops one mega resource at the ship's position offset by
						// half the console size, plus two independent 1-in-3 extras.
						if (turretCount <= 0) {
							e.dead = true;
							w.spawnMegaResourceFrom(e.x + w.console.width/2, e.y + w.console.height/2);
							if (w.r.nextInt(3) == 0) {
								w.spawnMegaResourceFrom(e.x + w.console.width/2, e.y + w.console.height/2);
							}
							if (w.r.nextInt(3) == 0) {
								w.spawnMegaResourceFrom(e.x + w.console.width/2, e.y + w.console.height/2);
							}
						}
					}
					b.dead = true;
				}
			}
		}		
	}
}
