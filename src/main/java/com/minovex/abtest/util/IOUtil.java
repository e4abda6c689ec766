/*
 * Stores and reads UTF-8 text files by name in the app's private files directory, and reads a text
 * asset. Every failure is logged and turned into false or null rather than thrown.
 */
package com.minovex.abtest.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The A/B-test caches, each a file under filesDir, and the default config in assets. */
public class IOUtil {

    public static boolean saveAbTestDataToDisk(Context context, String name, String text) {
        if (text == null) {
            return false;
        }
        try {
            // Creates the file or overwrites its whole contents; a null text has already returned
            // false above without touching an existing file.
            Files.write(new File(context.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            AbTestLog.log("save " + name + " failed: " + e);
            return false;
        }
    }

    /** The cached text, or null when nothing is stored. */
    public static String loadAbTestDataFromDisk(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file and a read error both give null, so callers cannot tell the two apart.
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AbTestLog.log("load " + name + " failed: " + e);
            return null;
        }
    }

    public static String loadAbTestFromAssets(Context context, String fileName) {
        if (fileName == null) {
            return null;
        }
        // A missing asset throws IOException and therefore also gives null.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AbTestLog.log("load asset " + fileName + " failed: " + e);
            return null;
        }
    }
}
