/*
 * Surface view that runs the game loop on its own thread. Each pass waits for a valid surface and
 * throttles to at least 45 ms per frame. It then updates the current screen, clears one-frame key
 * presses, paints, and scales the fixed-size framebuffer onto the canvas. resume starts the thread
 * and pause stops it and joins it, so pause expects an earlier resume. forceRender performs only
 * the final blit, on the calling thread, and ConsoleCore's fades use it to show each step.
 */
package com.dradaro.engine.android.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class AndroidFastRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap framebuffer;
    SurfaceHolder holder;
    Thread renderThread = null;
    /**
     * Volatile so the render thread's loop sees the false written by pause on another thread.
     */
    volatile boolean running = false;
    Paint paint = new Paint();
    FrameLayout all;

    @SuppressWarnings("deprecation")
    public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer, FrameLayout all) {
        // The game is passed as the view's Context, so AndroidGame must be a Context subclass.
        super(game);
        this.game = game;
        this.framebuffer = framebuffer;
        this.holder = getHolder();
        this.all = all;
    }

    public void resume() {
        System.out.println("resume!");
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.currentTimeMillis();
        while (running) {
            // Skips the pass while the surface is invalid; running is still checked each time, so
            // pause can end this wait.
            if (!holder.getSurface().isValid())
                continue;

            long deltaTime = System.currentTimeMillis() - startTime;
            startTime = System.currentTimeMillis();
            // Minimum frame time in milliseconds: if the last frame took 30 ms, the thread sleeps
            // 15 ms. deltaTime is measured before the sleep, so the sleep is counted in the next
            // frame's delta.
            int mft = 45;
            if (deltaTime < mft) {
                try {
                    Thread.sleep(mft - deltaTime);
                } catch (Exception ex) {
                }
            }

            // deltaTime is in milliseconds and is widened to float for the screen.
            game.getCurrentScreen().update(deltaTime);

            // Runs after update has read the press flags, so the same press is not reported again
            // in the next update.
            game.input.frameEnd();

            game.getCurrentScreen().paint(deltaTime);

            // draw the framebuffer onscreen at 80% height and
            // make it as square as possible
            Canvas canvas = holder.lockCanvas();
            // Example: a 720-pixel-tall canvas gives ch 576, and on a 1280-wide canvas offset is
            // (1280 - 576) / 2 = 352, which centres the square horizontally.
            int ch = (int) (canvas.getHeight() * 0.8f);
            int offset = (canvas.getWidth() - ch) / 2;

            // The top edge ch/8 is one tenth of the canvas height, so a 720 canvas gets rows 72 to
            // 648 with equal margins above and below. The null source rect copies the whole
            // bitmap.
            dstRect.set(offset, ch / 8, offset+ ch, (ch / 8)+ch);
            canvas.drawBitmap(framebuffer, null, dstRect, null);

            dstRect.set(0, canvas.getHeight()-offset, offset, canvas.getHeight());

            // Each lockCanvas must be paired with this post, or the surface stays locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Same blit as the loop's, done at once on the calling thread without updating or painting a
     * screen; it expects a valid surface.
     */
    public void forceRender() {
        Rect dstRect = new Rect();
        // draw the framebuffer onscreen at 80% height and
        // make it as square as possible
        Canvas canvas = holder.lockCanvas();
        int ch = (int) (canvas.getHeight() * 0.8f);
        int offset = (canvas.getWidth() - ch) / 2;

        dstRect.set(offset, ch / 8, offset+ ch, (ch / 8)+ch);
        canvas.drawBitmap(framebuffer, null, dstRect, null);

        dstRect.set(0, canvas.getHeight()-offset, offset, canvas.getHeight());

        holder.unlockCanvasAndPost(canvas);
    }

    /**
     * Blocks until the render thread exits and retries the join if interrupted; renderThread must
     * have been set by resume.
     */
    public void pause() {
        System.out.println("pause!");
        running = false;
        while (true) {
            try {
                renderThread.join();
                return;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
