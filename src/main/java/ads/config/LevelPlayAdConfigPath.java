/*
 * Returns the LevelPlay ad config JSON path inside the app's private files directory.
 */
package ads.config;

import android.content.Context;

public class LevelPlayAdConfigPath extends BaseAdConfigPath {

    @Override
    public String getFilePath(Context context) {
        return context.getFilesDir() + "/minovex_ad_config_levelplay_v5.json";
    }
}
