package ads.config;

import android.content.Context;

/** Gives the path of the ad config file in use. */
public interface AdConfigProvider {
    String getFilePath(Context context);
}
