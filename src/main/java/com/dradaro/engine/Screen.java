package com.dradaro.engine;

/* draws the different actions on the screen and runs the updates */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    /**
     * Called each frame before paint; deltaTime is milliseconds since the previous frame.
     */
    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backButton();
}
