/*
 * Reads and writes files for the engine through an Android Context. Assets are read-only streams
 * from the package, while readFile, writeFile and fileExists all name files in the app's private
 * internal storage. Settings go through the default SharedPreferences.
 */
package com.dradaro.engine.android.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradaro.engine.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Assets come from the app's assets; other files live in the app's own files folder.
 */
public class AndroidFileIO implements FileIO {
    Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readAsset(String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    @Override
    public InputStream readFile(String fileName) throws IOException {
        return context.openFileInput(fileName);
    }

    @Override
    public OutputStream writeFile(String fileName) throws IOException {
        // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean fileExists(String fileName) {
        return context.getFileStreamPath(fileName).exists();
    }

    @Override
    public void writeAllLines(String filename, String[] lines) {
        // Each line is written followed by the platform line separator, and closing the writer
        // closes the file stream.
        try (PrintWriter out = new PrintWriter(writeFile(filename))) {
            for (String line : lines)
                out.println(line);
        } catch (IOException e) {
            // A failure to open is only printed: the method returns normally and may leave no file
            // written.
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
