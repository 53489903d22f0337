/*
 * Pickup that drifts left; touching the player ship grants an inventory item and queues the pickup
 * for removal.
 */
package com.dradaro.sq2kgs.entity;

import java.util.ArrayList;

public class ResourceBehaviour implements Behaviour {

    int type;
    int count;

    public ResourceBehaviour(int type, int count){
        this.type = type;
        this.count = count;
    }

    @Override
    public void Perform(Entity e, World w, ArrayList<Behaviour> lbr, ArrayList<Entity> ler) {
        e.x -= 0.5f;
        // Queued for removal once it has fully left the left edge.
        if(e.x<-8)
            ler.add(e);
        if(e.instersects(w.player_ship)) {
            w.console.playCollect();
            ler.add(e);
            // Adds a copy of the catalogue entry for type with the given count; the name and a
            // 60-call timer record the last pickup.
            w.addToInventory(w.all[type].dupe(count));
            w.lastResourceName = w.all[type].name;
            w.lastResourceTimer = 60;
        }
    }
}
