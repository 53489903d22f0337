/*
 * Draws the boss's base, armor and gun layers from the megaship map at the entity's position,
 * using the same ship*4+1 layer numbering as its behaviour. The jets layer is drawn on one call in
 * four.
 */
package com.dradaro.sq2kgs.entity;

public class MegaShipRenderer implements Renderer {

	int ship;
	
	private static final int LAYER_BASE = 0;
	private static final int LAYER_ARMOR = 1;
	private static final int LAYER_GUNS = 2;
	private static final int LAYER_JETS = 3;
	
	public MegaShipRenderer(int ship) {
		this.ship = ship;
	}
	
	@Override
	public void draw(Entity e, World w) {
		
		w.megaship.rawdraw((int) e.x, (int) e.y, ship*4+1+LAYER_BASE, w.console, 0, 0, 40, 40);
		w.megaship.rawdraw((int) e.x, (int) e.y, ship*4+1+LAYER_ARMOR, w.console, 0, 0, 40, 40);
		w.megaship.rawdraw((int) e.x, (int) e.y, ship*4+1+LAYER_GUNS, w.console, 0, 0, 40, 40);

		// Post-increment: the jets draw when frame was 3, then frame resets, cycling 0, 1, 2, 3.
		if (e.frame++ == 3) {
			w.megaship.rawdraw((int) e.x, (int) e.y, ship*4+1+LAYER_JETS, w.console, 0, 0, 40, 40);
			e.frame = 0;
		}
	}

}
