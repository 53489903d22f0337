/*
 * Player weapon that fires count shots at once each time fire is pressed.
 */
package com.dradaro.sq2kgs.entity.weapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class BasicGunBehaviour implements Behaviour {

    int tx;
    int ty;
    int dammage;
    int spd;
    int count;
    /**
     * yspd stays 0 unless the six-argument constructor sets it.
     */
    int yspd;

    public BasicGunBehaviour(int tx, int ty, int dammage, int spd){
        this.tx = tx;
        this.ty = ty;
        this.dammage = dammage;
        this.spd = spd;
        // Defaults to a single shot per press.
        count = 1;
    }

    public BasicGunBehaviour(int tx, int ty, int dammage, int spd, int count){
        this.tx = tx;
        this.ty = ty;
        this.dammage = dammage;
        this.spd = spd;
        this.count = count;
    }

    public BasicGunBehaviour(int tx, int ty, int dammage, int spd, int yspd, int count){
        this.tx = tx;
        this.ty = ty;
        this.dammage = dammage;
        this.spd = spd;
        this.yspd = yspd;
        this.count = count;
    }

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        if(World.game.getInput().getActions().fire.press){
            w.console.playShoot();
            // Each shot receives its index i, so a volley of 3 passes 0, 1 and 2 to the world.
            for(int i=0;i<count;i++)
                w.playerFireCustom(tx,ty,dammage,spd,yspd,i);
        }
    }
}
