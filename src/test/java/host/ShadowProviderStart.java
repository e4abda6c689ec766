package host;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Android creates the manifest's content providers before Application.onCreate; Robolectric 4.18
 * creates none (its switch for that is never set). This shadow, registered in
 * robolectric.properties, does it as Android does, then lets onCreate run.
 */
@Implements(Instrumentation.class)
public class ShadowProviderStart extends ShadowInstrumentation {
    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (int i = 0; providers != null && i < providers.length; i++) {
            ContentProvider provider = (ContentProvider) Class.forName(providers[i].name).getDeclaredConstructor().newInstance();
            provider.attachInfo(app, providers[i]);
        }
        app.onCreate();
    }
}
