/*
 * Factory interface that turns a file name into a Music or a Sound object.
 */
package com.dradaro.engine;

public interface Audio {
    public Music createMusic(String file);
    public Sound createSound(String file);
}
