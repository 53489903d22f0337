/*
 * Short sound effect that can be played repeatedly, optionally at a given volume, and then
 * disposed.
 */
package com.dradaro.engine;

public interface Sound {
    public void play();

    public void play(float volume);

    public void dispose();
}
