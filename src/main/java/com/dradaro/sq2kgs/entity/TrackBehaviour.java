/*
 * Steers the entity straight at a target at a fixed speed and explodes it once it is dead.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class TrackBehaviour implements Behaviour{

    public static final int ESCAPE_NEVER = -1;
    public static final int ESCAPE_SOONER = 60;
    public static final int ESCAPE_LATER = 200;

    Entity track;
    int spd;

    public TrackBehaviour(Entity track, int spd){

        this.track = track;
        this.spd = spd;
    }

    @Override
    public void Perform(Entity e, World wo, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        if(e.dead) {
            ler.add(e);
            wo.explosion(e);
        }

        // The arguments are (dx, dy), so the angle is measured from the y axis; sin then gives the
        // x part and cos the y part of a vector of length spd.
        float angle = (float)Math.atan2(track.x - e.x,track.y - e.y);

        // Once the target is dead, the last velocity is kept and the entity coasts.
        if(!track.dead) {
            e.xv = (float) Math.sin(angle) * spd;
            e.yv = (float) Math.cos(angle) * spd;
        }
        e.x += e.xv;
        e.y += e.yv;
    }
}
