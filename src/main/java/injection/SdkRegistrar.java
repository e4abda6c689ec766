/*
 * Captures the two settings flags, the Application and the manifest entries at construction. When
 * a DiRegistry arrives through accept, it registers the factories the SDK resolves by type or by
 * name. Named entries carry the two flags, the Application and the API URL, and the rest are
 * singleton factories for shared services.
 */
package injection;

import android.app.Application;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;
import com.smaato.sdk.core.util.fi.Consumer;

import providers.ApplicationFactory;
import providers.ConfigClassFactory;
import app.dispatch3.ExtraClassFactory;
import app.dispatch3.ServiceClassFactory;
import app.dispatch3.ServiceFactory;

public final class SdkRegistrar implements Consumer {
    public final Application application;
    /**
     * Primitive values copied at construction, so the registered factories return exactly these
     * values.
     */
    public final boolean httpsOnly;
    public final ExpectedManifestEntries manifestEntries;
    public final boolean loggingEnabled;

    public SdkRegistrar(boolean httpsOnly, boolean loggingEnabled, Application application, ExpectedManifestEntries manifestEntries) {
        this.httpsOnly = httpsOnly;
        this.loggingEnabled = loggingEnabled;
        this.application = application;
        this.manifestEntries = manifestEntries;
    }

    @Override
    public final void accept(Object object) {
        // Fields are copied to locals first, and the registrations below read only these locals.
        boolean httpsOnly = this.httpsOnly;
        boolean loggingEnabled = this.loggingEnabled;
        Application application = this.application;
        ExpectedManifestEntries expectedManifestEntries = this.manifestEntries;
        DiRegistry diRegistry = (DiRegistry) object;
        // Registering under Boolean.class with a name lets the two Boolean bindings coexist; the
        // string is the key that tells them apart.
        diRegistry.registerFactory("https_only", Boolean.class, new BooleanClassFactory(httpsOnly, 0));
        diRegistry.registerFactory("name_is_logging_enabled", Boolean.class, new BooleanClassFactory(loggingEnabled, 1));
        diRegistry.registerFactory(Application.class, new ApplicationFactory(application));
        diRegistry.registerFactory("SOMA_API_URL", String.class, ConfigClassFactory.CONFIG_URL_FACTORY);
        diRegistry.registerSingletonFactory(AppMetaData.class, ServiceClassFactory.APP_METADATA);
        diRegistry.registerSingletonFactory(SdkConfigHintBuilder.class, ExtraClassFactory.SDK_HINT_BUILDER);
        // The only new factory object among the singleton registrations, since it carries the
        // manifest entries; the others are shared constants.
        diRegistry.registerSingletonFactory(AppConfigChecker.class, new ModuleClassFactory(expectedManifestEntries));
        diRegistry.registerSingletonFactory(AppBackgroundDetector.class, ServiceFactory.appBackgroundDetector);
        diRegistry.registerSingletonFactory(HeaderUtils.class, CoreClassFactory.HEADER_UTILS);
        diRegistry.registerSingletonFactory(SdkConfiguration.class, ConfigClassFactory.SDK_CONFIG_FACTORY);
    }
}
