/*
 * Draws map layers layer*3+1 and layer*3+2 at the entity's x and the top of the screen; the
 * collision layer +3 is not drawn.
 */
package com.dradaro.sq2kgs.entity;

public class OBSRenderer implements Renderer {

	public int layer;
	
	public OBSRenderer(int layer) {
		this.layer = layer;
	}
	
	@Override
	public void draw(Entity e, World w) {
		
		w.space.rawdraw((int) e.x, 0, layer*3+1, w.console, 0, 0, 40, 40);
		w.space.rawdraw((int) e.x, 0, layer*3+2, w.console, 0, 0, 40, 40);
	}
}
