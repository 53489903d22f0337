/*
 * Controls one music track: playback, pausing, rewinding, looping, volume and state queries.
 * dispose frees the track when it is no longer needed.
 */
package com.dradaro.engine;

public interface Music
{
    public void play();

    public void stop();

    public void pause();

    public void seekBegin();

    public void setLoop(boolean looping);

    public void setVol(float volume);

    public boolean isPlaying();

    public boolean isStopped();

    public boolean isLooping();

    public void dispose();
}
