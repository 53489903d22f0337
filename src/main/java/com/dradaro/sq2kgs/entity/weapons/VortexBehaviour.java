/*
 * Moves a vortex bullet left by one pixel per call and cycles its tile through columns 2, 3 and 4.
 * It removes the bullet after 21 calls.
 */
package com.dradaro.sq2kgs.entity.weapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class VortexBehaviour implements Behaviour{

       int time = 20;

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        e.x -= 1;
        e.tilex++;
        // Wraps back to 2 on reaching 5.
        if(e.tilex==5)
            e.tilex = 2;

        // Counts 20 down to 0 inclusive, so removal comes on the 21st call.
        if(time--==0)
            ler.add(e);
    }
}
