/*
 * A game object with a centred position, size, sprite and state. Its per-tick logic is a list of
 * Behaviours, and its drawing is a list of Renderers. updateAll runs every entity's behaviours and
 * removes queued entities only afterwards, so the list is never changed while it is iterated;
 * behave does the same for behaviours.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;
import java.util.Random;

public class Entity {

	public int w;
	public int h;
	public float x;
	public float y;
	public float xv;
	public float yv;
	public float rot;
	public int tilex;
	public int tiley;
	public int frame;
	public int frameMax;
	public float health;
	public float dammage;
	public int ioffset;
	public boolean horizontal = true;
	public boolean faceLeft = false;
	public boolean flash = false;
	public boolean yflip = false;
	public boolean collected = false;
	public boolean freeze = false;
	public int invunerable = 0;
	public String s = null;
	public int tilt = 0;
	public boolean dead = false;
	
	/**
	 * Shared across all entities; gives each new entity its random phase and start frame.
	 */
	static Random r = new Random();
	
	public ArrayList<Behaviour> mind;
	public ArrayList<Renderer> eyes;

	public float foffset;
	
	public Entity(int w, int h) {
		this.w = w;
		this.h = h;
		mind = new ArrayList<Behaviour>();
		eyes = new ArrayList<Renderer>();

		// A phase in [0, 2π) and a start frame of 0 to 3 give each entity a different starting
		// point.
		foffset = (float) (r.nextDouble() * Math.PI * 2);
		frame = r.nextInt(4);
	}
	
	public void addBehaviour(Behaviour b) {
		mind.add(b);
	}
	
	/**
	 * Box overlap test with x and y as centres; touching edges count as overlapping. The half
	 * sizes use integer division, so a width of 5 gives a half of 2.
	 */
	public boolean instersects(Entity e) {
		float ex = e.x - e.w / 2;
		float ey = e.y - e.h / 2;

		float tx = this.x - this.w / 2;
		float ty = this.y - this.h / 2;

		if (ex > w + tx) {
			return false;
		}

		if (e.w + ex < tx) {
			return false;
		}

		if (ey > h + ty) {
			return false;
		}

		if (e.h + ey < ty) {
			return false;
		}

		return true;
	}

	public void addRenderer(Renderer r) {
		eyes.add(r);
	}
	
	public static void updateAll(ArrayList<Entity> el, World w) {
		ArrayList<Entity> removeEntity = new ArrayList<Entity>();
		for (Entity e : el) {
			e.behave(w, removeEntity);
		}
		// ArrayList.remove drops the first match, so an entity queued twice is removed once, and
		// the second call finds nothing.
		for (Entity e : removeEntity) {
			el.remove(e);
		}
	}
	
	public void behave(World w, ArrayList<Entity> removeEntity) {
		ArrayList<Behaviour> removeBehaviour = new ArrayList<Behaviour>();

		// Invulnerability counts down once per behave call, before the behaviours run.
		if (this.invunerable > 0) {
			this.invunerable--;
		}
		
		for (Behaviour b : mind) {
			b.Perform(this, w, removeBehaviour, removeEntity);
		}
		for (Behaviour b : removeBehaviour) {
			mind.remove(b);
		}
	}
	
	public static void drawAll(ArrayList<Entity> el, World w) {
		for (Entity e : el) {
			e.draw(w);
		}
	}
	
	public void draw(World w) {
		for (Renderer b : eyes) {
			b.draw(this, w);
		}
	}
}
