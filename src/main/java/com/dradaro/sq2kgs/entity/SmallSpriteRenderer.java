/*
 * Draws one animated tile centred on the entity.
 */
package com.dradaro.sq2kgs.entity;

public class SmallSpriteRenderer implements Renderer {

    int count;
    @Override
    public void draw(Entity e, World w) {
        // While flash is set, count runs 1 to 5: calls 1 and 2 draw and calls 3 to 5 skip, so the
        // sprite shows 2 of every 5 calls.
        if(e.flash&&++count>2) {
            if (count == 5) {
                count = 0;
            }
        }
        else {
            int cx = (int) e.x - e.w / 2 - w.xoffset;
            int cy = (int) e.y - e.h / 2 - w.yoffset;
            e.frame++;
            // Each tile lasts 10 calls; columns run tilex to tilex + frameMax.
            if (e.frame / 10 > e.frameMax)
                e.frame = 0;
            w.console.drawSprite(cx, cy, e.tilex + e.frame / 10, e.tiley, e.faceLeft, e.yflip);
        }
    }
}
