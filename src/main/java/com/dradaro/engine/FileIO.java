/*
 * Abstracts file access: input streams for bundled assets or stored files, an output stream for
 * writing, existence checks, writing an array of lines to a file, and the app's SharedPreferences.
 */
package com.dradaro.engine;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	    public InputStream readAsset(String fileName) throws IOException;
	    public InputStream readFile(String fileName) throws IOException;
	    public OutputStream writeFile(String fileName) throws IOException;
	    public boolean fileExists(String fileName);
	    public void writeAllLines(String filename, String[] lines);
	    public SharedPreferences getSharedPref();
}
