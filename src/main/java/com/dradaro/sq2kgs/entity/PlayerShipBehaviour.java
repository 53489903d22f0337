/*
 * Moves the player ship 2.5 pixels per call from the directional inputs and sets tilt for the
 * renderer: 0 level, 1 up, 2 down.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class PlayerShipBehaviour implements Behaviour {
    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {

        boolean up = World.game.getInput().getActions().up.down;
        boolean down = World.game.getInput().getActions().down.down;
        boolean left = World.game.getInput().getActions().left.down;
        boolean right = World.game.getInput().getActions().right.down;

        float spd = 2.5f;

        // If up and down are both held, down's tilt of 2 wins. The bounds are checked before each
        // step, so the ship can pass an edge by up to 2.5 pixels.
        e.tilt = 0;
        if(up) {
            e.tilt = 1;
            if(e.y>0)
                e.y -= spd;
        }
        if(down) {
            e.tilt = 2;
            if (e.y < w.console.height)
                e.y += spd;
        }
        if(left&&e.x>0)
            e.x -= spd;
        if(right&&e.x<w.console.width)
            e.x += spd;
    }
}
