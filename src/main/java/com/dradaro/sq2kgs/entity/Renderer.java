/*
 * Callback that draws one entity within the given world.
 */
package com.dradaro.sq2kgs.entity;

public interface Renderer {
    public void draw(Entity e, World w);
}
