/*
 * Runs the engine inside an Android Activity. onCreate builds a full-screen framebuffer, the view
 * that shows it, and the graphics, file, audio and input services, then asks the subclass for its
 * first screen. Lifecycle calls pass to the current screen and the render view in a fixed order.
 * setScreen pauses and disposes the outgoing screen before the new one takes over.
 */
package com.dradaro.engine.android.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dradaro.engine.Audio;
import com.dradaro.engine.FileIO;
import com.dradaro.engine.Game;
import com.dradaro.engine.Graphics;
import com.dradaro.engine.Input;
import com.dradaro.engine.Screen;

/**
 * Activity that joins the engine to Android: a 160x144 framebuffer shown by the render view, with
 * the graphics, files, audio and input the screens use.
 */
public abstract class AndroidGame extends Activity implements Game {
    public AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    protected Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bitmap frameBuffer = Bitmap.createBitmap(160, 144, Bitmap.Config.RGB_565);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // These scales map display pixels to framebuffer pixels: on a display 1080 wide, scaleX is
        // 160/1080 ≈ 0.148, so a touch at x 540 lands near framebuffer x 80.
        float scaleX = (float) frameBuffer.getWidth() / metrics.widthPixels;
        float scaleY = (float) frameBuffer.getHeight() / metrics.heightPixels;

        FrameLayout all = new FrameLayout(this);
        renderView = new AndroidFastRenderView(this, frameBuffer, all);
        all.addView(renderView);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        // The input gets the render view and these scale factors, so touch positions can be turned
        // into framebuffer pixels.
        input = new AndroidInput(this, renderView, scaleX, scaleY);
        // The subclass hook runs after every service above exists, so the first screen can use
        // them.
        screen = getInitScreen();
        setContentView(all);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is resumed before the render view, and on pause the render view stops before
        // the screen is paused.
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        renderView.pause();
        screen.pause();

        // The screen is disposed only when the activity is finishing; an ordinary pause, such as
        // going to the background, keeps it for the next resume.
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        this.screen.pause();
        this.screen.dispose();
        // The outgoing screen is released first. The new screen then gets one step that advances
        // no time before getCurrentScreen returns it.
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
