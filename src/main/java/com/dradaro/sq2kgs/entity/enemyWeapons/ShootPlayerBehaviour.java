/*
 * Enemy weapon that fires at the player ship every 41 calls.
 */
package com.dradaro.sq2kgs.entity.enemyWeapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class ShootPlayerBehaviour implements Behaviour {

    int spd = 40;
    int time = 40;
    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {

        // counter counts from 40 down to 0 inclusive before each shot.
        if(time--==0){
            w.console.playShoot2();
            time = spd;
            w.shootBadAt(e.x,e.y,w.player_ship,5,4);
        }
    }
}
