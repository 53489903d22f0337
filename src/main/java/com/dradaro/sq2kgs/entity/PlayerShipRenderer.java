/*
 * Draws the ship from two 16-pixel sprites placed side by side, picking the row from tilt. It
 * blinks while invulnerable.
 */
package com.dradaro.sq2kgs.entity;

public class PlayerShipRenderer implements Renderer {
    int frame =0;
    @Override
    public void draw(Entity e, World wo) {
        int tilex = 16;
        int tiley = 12;

        // Row 11 when tilting up, 13 when tilting down, otherwise 12.
        if(e.tilt==1)
            tiley--;
        if(e.tilt==2)
            tiley++;

        frame++;

        if(e.invunerable<=0 || frame%2!=0) {

            int cx = (int) e.x;
            int cy = (int) e.y - 8;

            // The flash sprite sits behind the ship and alternates between columns 16 and 17 on
            // each call.
            if (e.flash)
                wo.console.drawSpriteBig(cx - 24, cy, (frame % 2) + tilex, 14, false, false);

            wo.console.drawSpriteBig(cx - 12, cy, tilex, tiley, false, false);
            wo.console.drawSpriteBig(cx + 4, cy, tilex + 1, tiley, false, false);
            e.frame++;
        }
    }
}
