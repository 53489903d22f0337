/*
 * Draws an entity's animated sprite centred on its position, skipping alternate calls while the
 * entity is invulnerable so it blinks.
 */
package com.dradaro.sq2kgs.entity;

public class AnimatedSpriteRenderer implements Renderer {

	public boolean useRenderWidth = false;
	public int render_w = 0;
	public int render_h = 0;
	
	@Override
	public void draw(Entity e, World w) {
		frame++;
		// blink while invulnerable by skipping every other frame
		if (e.invunerable > 0) {
			if (frame%2 == 0) {
				return;
			}
		}
		
		int width = e.w;
		int height = e.h;
		if (useRenderWidth) {
			width = render_w;
			height = render_h;
		}
		
		int cx = (int) e.x - w.xoffset - width/2;
		int cy = (int) e.y - w.yoffset - height/2;

		// The tile column advances once every five calls; with frameMax 3, e.frame runs 0 to 14,
		// giving offsets 0, 1, 2 before wrapping.
		w.console.drawSpriteBig(cx, cy, e.tilex+(e.frame/5), e.tiley, !e.faceLeft, e.yflip);
		e.frame++;
		if (e.frame == e.frameMax * 5) {
			e.frame = 0;
		}
	}
	/**
	 * Counts this renderer's own calls, separate from e.frame, and sets the blink parity.
	 */
	int frame = 0;

}
