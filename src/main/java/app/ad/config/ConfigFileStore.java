/*
 * Helpers shared by the SDKs: a SHA-256 hex digest of a string, writing a string to a file as
 * UTF-8, and the text of a JSON object or array.
 */
package app.ad.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.json.JSONArray;
import org.json.JSONObject;

/** The SDKs' file, signing and JSON-summary helpers. */
public final class ConfigFileStore {

    /** The lower-case hex SHA-256 of the text: the upload signature of the text and its secret. */
    public static String sign(String text) {
        try {
            // The text is hashed as UTF-8, so the same string gives the same digest on every
            // device.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two digits, with negatives taken unsigned (-1 gives "ff"), so
                // the result is always 64 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static void write(File file, String text) throws IOException {
        // The file is created, or truncated and replaced if it exists.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private ConfigFileStore() {
    }

    public static String objectSummary(JSONObject json, int indent, int mask) {
        return json.toString();
    }

    public static String arraySummary(JSONArray json, int indent, int mask) {
        return json.toString();
    }
}
