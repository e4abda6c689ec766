package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * Returns "", never null, when context is null, name is empty, or opening or reading throws.
     */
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
            StringBuilder stringBuilder = new StringBuilder();

            // read returns -1 at end of stream. The loop also stops on a zero-length read.
            while ((length = is.read(buffer)) > 0) {
                // Each chunk is decoded on its own with the platform default charset.
                stringBuilder.append(new String(buffer, 0, length));
            }
            is.close();
            return stringBuilder.toString();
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
