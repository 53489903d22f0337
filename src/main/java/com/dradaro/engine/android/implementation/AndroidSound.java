/*
 * A sound effect known by its id in the SoundPool that all sounds share.
 */
package com.dradaro.engine.android.implementation;

import android.media.SoundPool;

import com.dradaro.engine.Sound;

public class AndroidSound implements Sound {
    int soundId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    @Override
    public void play() {
        play(1);
    }

    @Override
    public void play(float volume) {
        // Plays with priority 0, no loop and normal rate, at the given volume on both channels.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    @Override
    public void dispose() {
        soundPool.unload(soundId);
    }
}
