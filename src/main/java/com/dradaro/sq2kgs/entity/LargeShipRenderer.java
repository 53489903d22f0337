/*
 * Draws a ship from a w-by-h grid of 16-pixel tiles, animating by shifting the tile column, and
 * blinks while flash is set.
 */
package com.dradaro.sq2kgs.entity;

public class LargeShipRenderer implements Renderer {

	int w;
	int h;
	int count;
	
	public LargeShipRenderer(int w, int h) {
		this.w = w;
		this.h = h;
	}

	@Override
	public void draw(Entity e, World w) {
		if (e.flash) {
			count++;
			// While flashing, counts 1 and 2 draw and counts 3 to 5 skip, and count 5 wraps to 0,
			// so it draws 2 calls in 5.
			if (count > 2) {
				if (count == 5) {
					count = 0;
				}
				return;
			}
		}
		
		int cx = (int) e.x - (e.w/2) - w.xoffset;
		int cy = (int) e.y - (e.h/2) - w.yoffset;
		
		e.frame++;
		// frame/10 may reach frameMax before wrapping, giving frameMax+1 animation steps of ten
		// calls each.
		if ((e.frame/10) > e.frameMax) {
			e.frame = 0;
		}
		
		for (int x=0;x<this.w;x++) {
			for (int y=0;y<h;y++) {
				w.console.drawSpriteBig(x*16 + cx, y*16 + cy, e.tilex+e.frame/10 + x, e.tiley+y, !e.faceLeft, e.yflip);
			}
		}
	}
}
