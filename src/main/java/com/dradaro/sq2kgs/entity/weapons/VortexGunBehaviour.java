/*
 * Player weapon that spawns a 4-damage vortex bullet on each fire press. The bullet starts fast,
 * slows to a stop under decaying velocity, and then drifts left and animates until its timeout.
 */
package com.dradaro.sq2kgs.entity.weapons;

import com.dradaro.sq2kgs.entity.Behaviour;
import com.dradaro.sq2kgs.entity.Entity;
import com.dradaro.sq2kgs.entity.SmallSpriteRenderer;
import com.dradaro.sq2kgs.entity.VelocityBehaviour;
import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class VortexGunBehaviour implements Behaviour {
    public boolean reactor = false;
    public VortexGunBehaviour(){}
    public VortexGunBehaviour(boolean reactor){
        this.reactor = reactor;
    }

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        if(World.game.getInput().getActions().fire.press){
            Entity bullet =  new Entity(8,8);
            bullet.dammage = 4;
            bullet.x = e.x;
            // Sets flash on the firing entity. For a bullet that fires through the reactor option,
            // this makes that bullet blink under its small-sprite renderer.
            e.flash = true;
            bullet.y = e.y;
            bullet.addRenderer(new SmallSpriteRenderer());
            // With decay, xv goes 10, 9, and so on down to 0, so the bullet travels about 55
            // pixels before its own drift takes over.
            bullet.addBehaviour(new VelocityBehaviour(true));
            bullet.addBehaviour(new VortexBehaviour());
            // The attached weapon is built without reactor, so a bullet can fire further bullets
            // on later fire presses, but those bullets cannot.
            if(reactor)
                bullet.addBehaviour(new VortexGunBehaviour());
            bullet.xv = 10;
            bullet.tilex = 2;
            bullet.tiley = 14;
            w.toBeAddedToPlayerBullets.add(bullet);
            w.console.playShoot();
        }
    }
}
