/*
 * Enemy weapon that fires straight left at a fixed interval.
 */
package com.dradaro.sq2kgs.entity.enemyWeapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class ShootForwardBehaviour implements Behaviour{

    int spd = 60;
    int time = 60;

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        // Fires every 61 calls, since time counts from 60 down to 0 inclusive.
        if(time--==0){
            w.console.playShoot2();
            time = spd;
           // Aiming at x 0 on the shooter's own row keeps the shot horizontal.
           w.shootBadAt(e.x,e.y,0,e.y,5,4);
        }
    }
}
