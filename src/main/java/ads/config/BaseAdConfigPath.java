package ads.config;

import android.content.Context;

/** Where one mediation keeps its downloaded ad config. */
public abstract class BaseAdConfigPath {
    public abstract String getFilePath(Context context);
}
