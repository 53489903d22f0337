/*
 * Handle to a loaded bitmap that exposes its size and pixel format and is released through
 * dispose.
 */
package com.dradaro.engine;

public interface Image
{
    public int getWidth();

    public int getHeight();

    public Graphics.ImageFormat getFormat();

    public void dispose();
}
