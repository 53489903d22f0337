/*
 * Player weapon that launches a homing missile every rate + 1 calls while back is held.
 */
package com.dradaro.sq2kgs.entity.weapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class HomingGunBehaviour implements Behaviour {

    int tx;
    int ty;
    int dammage;
    int spd;
    int rate;
    int counter;

    public HomingGunBehaviour(int tx, int ty, int dammage, int spd, int rate){
        this.tx = tx;
        this.ty = ty;
        this.dammage = dammage;
        this.spd = spd;
        this.rate = rate;
        counter = rate;
    }

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        // Short-circuit: the counter advances only while back is held, e.g. rate 2 fires on the
        // third held call.
        if(World.game.getInput().getActions().back.down&&counter--==0){
            w.console.playMissile();
            counter = rate;
            w.playerFireCustomHome(tx,ty,dammage,spd,1);
        }
    }
}
