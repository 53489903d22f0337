/*
 * Held-back weapon that fires every rate + 1 held calls with a random vertical speed.
 */
package com.dradaro.sq2kgs.entity.weapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class RandomGunBehaviour implements Behaviour {

    int tx;
    int ty;
    int dammage;
    int spd;
    int rate;
    int counter;

    public RandomGunBehaviour(int tx, int ty, int dammage, int spd, int rate){
        this.tx = tx;
        this.ty = ty;
        this.dammage = dammage;
        this.spd = spd;
        this.rate = rate;
        counter = rate;
    }

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        if(World.game.getInput().getActions().back.down&&counter--==0){
            w.console.playShoot();
            counter = rate;
            // spread is below 1, and nextInt(4) - 2 gives -2 to 1, so the vertical speed falls in
            // (-2, 1).
            float spread = (float)w.r.nextDouble();
            w.playerFireCustom(tx,ty,dammage,spd,(w.r.nextInt(4)-2)*spread,1);
        }
    }
}
