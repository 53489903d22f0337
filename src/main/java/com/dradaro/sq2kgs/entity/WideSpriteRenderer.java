/*
 * Like the single-tile renderer, but draws two adjacent tiles so the sprite is twice as wide.
 */
package com.dradaro.sq2kgs.entity;

public class WideSpriteRenderer implements Renderer{

    int count;
    @Override
    public void draw(Entity e, World w) {
        // While flash is set, only the first two of every five calls draw.
        if(e.flash&&++count>2) {
            if (count == 5) {
                count = 0;
            }
        }
        else {
            int cx = (int) e.x - e.w / 2 - w.xoffset;
            int cy = (int) e.y - e.h / 2 - w.yoffset;
            e.frame++;
            if (e.frame / 10 > e.frameMax)
                e.frame = 0;
            w.console.drawSprite(cx, cy, e.tilex + e.frame / 10, e.tiley, e.faceLeft, e.yflip);
            // The second half is placed e.w pixels right and uses the next tile column.
            w.console.drawSprite(cx+e.w, cy, e.tilex + e.frame / 10+1, e.tiley, e.faceLeft, e.yflip);
        }
    }
}
