package ads.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.ads2.AdUtils;
import app.log.Logger2;

public class MaxAdConfigPath extends BaseAdConfigPath {

    @Override
    public String getFilePath(Context context) {
        String curver = "v6"; // Initialize with a default value
        try {
            // Get application info and metadata from package manager based on context
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA
            );

            // Extract the MAX SDK key from metadata; if not found, use empty string
            String maxKey = appInfo.metaData.getString("applovin.sdk.key", "");

            // Only hash the key when it is present
            if (!TextUtils.isEmpty(maxKey)) {
                // The file name follows the key, so a changed key reads a new config file instead
                // of the old one. hashCode can be negative, which gives a name like
                // "max_-1234.json".
                curver = String.valueOf(maxKey.hashCode()); // Generate hash code from the key

                if (AdUtils.ready) {
                    Logger2.log("ADSDK.BaseMediation", "hash maxKey: " + curver);
                }
            }
        } catch (Throwable e) {
            // Any failure keeps the "v6" name. This includes null metaData, whose getString call
            // throws here.
            e.printStackTrace();
        }

        // Construct and return the file path using context and hash key or default version
        String adConfigFilePath = getAdConfigFilePathBase(context, curver);
        if (AdUtils.ready) {
            androidx.core.view.inputmethod.c_2.a("getAdConfigFilePath: ", adConfigFilePath, "ADSDK.BaseMediation");
        }
        return getAdConfigFilePathBase(context, curver);
    }

    private String getAdConfigFilePathBase(Context context, String version) {
        return context.getFilesDir() + "/minovex_ad_config_max_" + version+ ".json";
    }
}
