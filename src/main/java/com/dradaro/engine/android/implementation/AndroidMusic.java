/*
 * Plays one track through its own MediaPlayer, prepared when it is built. isPrepared decides
 * whether play must prepare first. pause leaves it set, so play continues from the same place,
 * while stop clears it.
 */
package com.dradaro.engine.android.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dradaro.engine.Music;

import java.io.IOException;

/**
 * A stopped track is prepared again on the next play, so a paused app can resume it.
 */
public class AndroidMusic implements Music {
    MediaPlayer mediaPlayer;
    /**
     * Set after each successful prepare and cleared by stop; isStopped reports its inverse.
     */
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music", e);
        }
    }

    @Override
    public void play() {
        // A second play while the track is sounding does nothing, so it does not restart the
        // track.
        if (mediaPlayer.isPlaying())
            return;
        try {
            synchronized (this) {
                if (!isPrepared)
                    mediaPlayer.prepare();
                isPrepared = true;
                mediaPlayer.start();
            }
        } catch (IOException e) {
            // A failed prepare is only printed. isPrepared stays false, so the next play tries to
            // prepare again.
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        // This is cleared even when the track was not playing, so a paused track that is then
        // stopped is prepared again on the next play.
        synchronized (this) {
            isPrepared = false;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void seekBegin() {
        mediaPlayer.seekTo(0);
    }

    @Override
    public void setLoop(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVol(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isStopped() {
        return !isPrepared;
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public void dispose() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        // After release the player cannot be used again, so no other method may be called on this
        // object.
        mediaPlayer.release();
    }
}
