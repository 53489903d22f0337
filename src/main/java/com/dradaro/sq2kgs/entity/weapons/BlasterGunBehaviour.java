/*
 * Player weapon that, on each fire press, spawns a wide 8-damage bullet moving right with a small
 * random vertical drift. It then queues the bullet with the world's pending player bullets.
 */
package com.dradaro.sq2kgs.entity.weapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.VelocityBehaviour;
import com.dradaro.sq2kgs.entity.WideSpriteRenderer;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class BlasterGunBehaviour implements Behaviour {

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        if(World.game.getInput().getActions().fire.press){
            Entity bullet =  new Entity(8,8);
            bullet.dammage = 8;
            bullet.x = e.x;
            // Sets flash on the firing entity; on the player ship this shows the flash sprite.
            e.flash = true;
            bullet.y = e.y;
            bullet.addRenderer(new WideSpriteRenderer());
            // No decay, so the bullet keeps its speed until it leaves the screen.
            bullet.addBehaviour(new VelocityBehaviour(false));
            bullet.xv = 7;
            // nextInt(4) - 2 is -2 to 1 and nextDouble() / 2 is below 0.5, so yv falls between -1
            // and 0.5.
            bullet.yv = (w.r.nextInt(4)-2)*((float)w.r.nextDouble()/2);
            bullet.tilex = 5;
            bullet.tiley = 13;
            w.toBeAddedToPlayerBullets.add(bullet);
            w.console.playShoot();
        }
    }
}
