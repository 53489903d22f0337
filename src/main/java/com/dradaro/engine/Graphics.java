/*
 * Drawing interface that loads images in a chosen pixel format, clears or fills the screen, draws
 * text and whole images, and draws rectangular pieces of a tile sheet.
 */
package com.dradaro.engine;

public interface Graphics
{
    /**
     * Pixel formats an image can be loaded with; ConsoleCore loads its tile sheet as RGB565.
     */
    static enum ImageFormat
    {
        ARGB8888, ARGB4444, RGB565
    }

    public Image newImage(String fileName, ImageFormat format);

    public void clearScreen(int color);

    public void drawARGB(int a, int r, int g, int b);

    public void drawString(String text, int x, int y);
    public void drawStringCenter(String text, int x1, int y1);

    public void drawImage(int x, int y, int width, int height, Image img);

    public void drawSprite(int x, int y, int width, int height, int tileSize, int sx, int sy);

    /**
     * ConsoleCore calls this with width, height and tileSize all equal, a column sx and row sy on
     * its sheet, and flipX to mirror the tile.
     */
    public void drawSprite(int x, int y, int width, int height, int tileSize, int sx, int sy, boolean flipX, Image img);

    /**
     * ConsoleCore's fades call this with a width and height much larger than tileSize to cover a
     * strip of the screen.
     */
    public void drawSprite(int x, int y, int width, int height, int tileSize, int sx, int sy, Image img);

    public void registerSpriteTiles(Image tiles);

    public int getWidth();

    public int getHeight();
}
