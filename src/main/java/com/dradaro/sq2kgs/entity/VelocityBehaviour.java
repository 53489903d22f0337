/*
 * Moves the entity by its velocity and, if decay is set, slows it toward zero. It queues the
 * entity for removal when it is dead or, with osd set, when it is fully outside the visible area.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class VelocityBehaviour implements Behaviour{

    public boolean osd = true;
    float slowDown = 0.5f;

    boolean decay = true;

    public VelocityBehaviour(boolean decay){
        this.decay = decay;
    }


    @Override
    public void Perform(Entity e, World wo, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        e.x += e.xv;
        e.y += e.yv;

        // x slows by 1.0 per call and y by 0.5, and each stops at zero instead of reversing, e.g.
        // an xv of 2.5 goes 1.5, 0.5, 0.
        if(decay) {
            if (e.xv > 0) {
                e.xv -= slowDown * 2;
                if (e.xv < 0)
                    e.xv = 0;
            } else {
                if (e.xv < 0) {
                    e.xv += slowDown * 2;
                    if (e.xv > 0)
                        e.xv = 0;
                }
            }

            if (e.yv > 0) {
                e.yv -= slowDown;
                if (e.yv < 0)
                    e.yv = 0;
            } else {
                if (e.yv < 0) {
                    e.yv += slowDown;
                    if (e.yv > 0)
                        e.yv = 0;
                }
            }
        }

        int x = wo.xoffset;
        int y = wo.yoffset;
        int w = wo.console.width;
        int h = wo.console.height;
        // The view spans xoffset to xoffset + width and yoffset to yoffset + height; the entity is
        // gone only when its whole box is past one edge.
        if (e.dead || (osd && (e.x > x + w || e.x + e.w < x || e.y > y + h || e.y + e.h < y)))
            ler.add(e);
    }
}
