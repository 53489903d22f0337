/*
 * Draws the engine's 2D output into the framebuffer bitmap through one Canvas: full-screen fills,
 * white 8-pixel text, whole images scaled to a rectangle, and sprites cut from a grid of square
 * tiles. Asset images are decoded with a requested pixel format and wrapped with the format they
 * actually got. The paint and both rectangles are reused on every call.
 */
package com.dradaro.engine.android.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dradaro.engine.Graphics;
import com.dradaro.engine.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the framebuffer; sprites are tiles of a sheet picked by grid index.
 */
public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    /**
     * The text calls share one Paint; each sets its own alignment before drawing, because the
     * other call leaves it changed.
     */
    Paint paint = new Paint();
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();
    /**
     * The short drawSprite overload draws from this sheet; it stays null until registerSpriteTiles
     * is called.
     */
    Image spriteTiles;

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        paint.setColor(0xffffffff);
        paint.setTextSize(8);
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        // Any format other than the two named below, null included, asks for ARGB_8888.
        Config config = Config.ARGB_8888;
        if (format == ImageFormat.RGB565)
            config = Config.RGB_565;
        else if (format == ImageFormat.ARGB4444)
            config = Config.ARGB_4444;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;

        Bitmap bitmap;
        try (InputStream in = assets.open(fileName)) {
            // BitmapFactory returns null instead of throwing when the stream is not a decodable
            // image, so there is a separate check below.
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
        if (bitmap == null)
            throw new RuntimeException("Couldn't decode bitmap from asset '" + fileName + "'");

        // A sheet with alpha keeps it, whatever was asked for.
        if (bitmap.getConfig() == Config.RGB_565)
            format = ImageFormat.RGB565;
        else if (bitmap.getConfig() == Config.ARGB_4444)
            format = ImageFormat.ARGB4444;
        else
            format = ImageFormat.ARGB8888;

        // The decoder may not honour inPreferredConfig, so the format passed in was overwritten
        // from the bitmap's own config; any config outside the two named is recorded as ARGB8888.
        return new AndroidImage(bitmap, format);
    }

    @Override
    public void clearScreen(int color) {
        // The colour is read as 0xRRGGBB with any alpha ignored. For example, 0x336699 gives red
        // 51, green 102 and blue 153, filled opaque over the whole framebuffer.
        canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawString(String text, int x, int y) {
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawStringCenter(String text, int x1, int y1) {
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x1, y1, paint);
    }

    @Override
    public void drawImage(int x, int y, int width, int height, Image img) {
        dstRect.set(x, y, x + width, y + height);
        // A null source rectangle scales the whole bitmap into dstRect.
        canvas.drawBitmap(((AndroidImage) img).bitmap, null, dstRect, null);
    }

    @Override
    public void drawSprite(int x, int y, int width, int height, int tileSize, int sx, int sy) {
        drawSprite(x, y, width, height, tileSize, sx, sy, false, spriteTiles);
    }

    @Override
    public void drawSprite(int x, int y, int width, int height, int tileSize, int sx, int sy, boolean flipX, Image img) {
        // This picks tile (sx, sy) of a grid of tileSize squares. With tileSize 8, sx 2 and sy 1,
        // the source runs from (16, 8) to (24, 16), stretched to width by height at (x, y).
        srcRect.set(sx * tileSize, sy * tileSize, (sx + 1) * tileSize, (sy + 1) * tileSize);
        dstRect.set(x, y, x + width, y + height);
        if (flipX) {
            canvas.save();
            // Scaling x by -1 about the destination's centre mirrors the sprite in place; save and
            // restore keep the flip from reaching later draws.
            canvas.scale(-1, 1, x + width / 2f, y + height / 2f);
            canvas.drawBitmap(((AndroidImage) img).bitmap, srcRect, dstRect, null);
            canvas.restore();
        } else {
            canvas.drawBitmap(((AndroidImage) img).bitmap, srcRect, dstRect, null);
        }
    }

    @Override
    public void drawSprite(int x, int y, int width, int height, int tileSize, int sx, int sy, Image img) {
        drawSprite(x, y, width, height, tileSize, sx, sy, false, img);
    }

    @Override
    public void registerSpriteTiles(Image tiles) {
        spriteTiles = tiles;
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }
}
