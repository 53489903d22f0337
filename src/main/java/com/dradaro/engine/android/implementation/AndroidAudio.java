/*
 * Loads game audio from the app's assets. Each createMusic call gives a separately prepared
 * streaming track. Each createSound call loads into the one SoundPool built here and returns a
 * handle by its id. An asset that cannot be opened becomes an unchecked RuntimeException naming
 * the file.
 */
package com.dradaro.engine.android.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dradaro.engine.Audio;
import com.dradaro.engine.Music;
import com.dradaro.engine.Sound;

import java.io.IOException;

/**
 * Music streams through a MediaPlayer each; sounds share one SoundPool.
 */
public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // After this, the hardware volume keys change the music stream while this activity is in
        // front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // No more than 20 sounds from the pool can sound at once.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music createMusic(String file) {
        // The descriptor is closed when the method returns, after the AndroidMusic constructor has
        // set its source and prepared.
        try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
            return new AndroidMusic(assetDescriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + file + "'", e);
        }
    }

    @Override
    public Sound createSound(String file) {
        try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
            int soundId = soundPool.load(assetDescriptor, 0);
            return new AndroidSound(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + file + "'", e);
        }
    }
}
