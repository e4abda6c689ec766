/*
 * Reads a whole asset from the app's AssetManager into a String. It returns an empty string when
 * the context is null, the name is null or empty, or anything is thrown, so callers never receive
 * null.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    @NonNull
    public static String readAssetText(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return "";
        }
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(name);
            byte[] buffer = new byte[1024];
            int length;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // read returns -1 at the end of the stream, which ends the loop; each pass copies up
            // to 1024 bytes.
            while ((length = is.read(buffer)) > 0) {
                // Bytes are collected and decoded once at the end with the platform default charset.
                bytes.write(buffer, 0, length);
            }
            is.close();
            return new String(bytes.toByteArray());
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
