/*
 * Queues the entity for removal after a set number of calls.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class TimeOutBehaviour implements Behaviour{

    int time;
    public TimeOutBehaviour(int time){
        this.time = time;
    }

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        // Post-decrement: with time 3, the calls see 3, 2, 1, 0, so removal comes on the fourth
        // call. Later calls see negatives and do not add it again.
        if(time--==0)
            ler.add(e);
    }
}
