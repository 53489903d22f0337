/*
 * Draws the on-foot player each call, choosing a sprite column by facing and blinking it while
 * invulnerable. With no UI screen open, it checks the tile 8 pixels ahead of the player and shows
 * a prompt above the player if that tile has an active station.
 */
package com.dradaro.sq2kgs.entity;

import com.dradaro.sq2kgs.uiengine.UIContainer;

public class PlayerManRenderer implements Renderer {
    int frame =0;
    @Override
    public void draw(Entity e, World wo) {
        int tilex = 9;
        int tiley = 0;
        // Column 10 when horizontal, 8 when vertical with yflip, otherwise 9.
        if(e.horizontal)
            tilex++;
        if(!e.horizontal && e.yflip)
            tilex--;
        frame++;

        // While invulnerable, only odd calls draw, so the player blinks; the animation step and
        // the mission icon also pause on hidden calls.
        if(e.invunerable<=0 || frame%2!=0) {

            int cx = (int) e.x - wo.xoffset - 8;
            int cy = (int) e.y - wo.yoffset - 8;

            wo.console.drawSpriteBig(cx, cy, tilex, (e.freeze ? 0 : e.frame / 5) + tiley, e.faceLeft, false);
            if (UIContainer.getContainer().getStackSize()==0) {
                int tpx = (int) e.x;
                int tpy = (int) e.y;
                int range = 8;
                if (e.horizontal && e.faceLeft)
                    tpx -= range;
                if (e.horizontal && !e.faceLeft)
                    tpx += range;
                if (!e.horizontal && e.yflip)
                    tpy -= range;
                if (!e.horizontal && !e.yflip)
                    tpy += range;
                // Pixel coordinates divided by 8 give tile coordinates, e.g. x 83 gives tile 10.
                int active = wo.getActiveStation(tpx / 8, tpy / 8);
                if (active != 0)
                    wo.console.drawSprite(cx + 4, cy - 10, (e.frame % 5 == 0 ? 1 : 0) + 18, 6);
            }
            if (wo.missionString != null)
                wo.console.drawSpriteBig(3, 2, 7, 6, false, false);

            e.frame++;
            // Holding back advances the animation two steps per call; wrapping at 15 keeps e.frame
            // / 5 within rows 0 to 2.
            if(World.game.getInput().getActions().back.down)
                e.frame++;
            if (e.frame >= 15)
                e.frame = 0;
        }
    }
}
