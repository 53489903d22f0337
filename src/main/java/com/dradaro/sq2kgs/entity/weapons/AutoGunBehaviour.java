/*
 * Player weapon that repeats while back is held, firing a custom shot every rate + 1 held calls.
 */
package com.dradaro.sq2kgs.entity.weapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class AutoGunBehaviour implements Behaviour {

    int tx;
    int ty;
    int dammage;
    int spd;
    int rate;
    int counter;

    public AutoGunBehaviour(int tx, int ty, int dammage, int spd, int rate){
        this.tx = tx;
        this.ty = ty;
        this.dammage = dammage;
        this.spd = spd;
        this.rate = rate;
        counter = rate;
    }

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        // The && short-circuits, so the counter runs only while back is held and keeps its value
        // on release. With rate 3 it sees 3, 2, 1, 0 and fires on the fourth held call.
        if(World.game.getInput().getActions().back.down&&counter--==0){
            w.console.playShoot();
            counter = rate;
            w.playerFireCustom(tx,ty,dammage,spd);
        }
    }
}
