/*
 * Chooses where the ad config file lives by delegating to one of several path strategies, held in
 * a single lazily created instance. Callers get the path from whichever strategy is stored in
 * activePath.
 */
package ads.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告path 工厂类
 * 如果有新的mediation 在实现一个继承BaseAdConfigPath的 path 类
 **/
public class AdConfigPathProvider implements AdConfigProvider {

    public List<BaseAdConfigPath> configPaths;

    public BaseAdConfigPath activePath;

    /**
     * Builds the strategy list in a fixed order: default, then Max, then LevelPlay.
     */
    private AdConfigPathProvider() {
        configPaths = new ArrayList<>();
        configPaths.add(new DefaultAdConfigPath());
        configPaths.add(new MaxAdConfigPath());
        configPaths.add(new LevelPlayAdConfigPath());
    }

    @Override
    public String getFilePath(Context context) {
       // activePath must be assigned before this call, because nothing here sets it.
       return activePath.getFilePath(context);
    }

    public static class InstanceHolder {
        public static final AdConfigPathProvider INSTANCE = new AdConfigPathProvider();
    }

}
