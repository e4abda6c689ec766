// Stand-in for a class of the Smaato SDK (DI factories the shrinker renamed), closed and not to be had: called members only, plain bodies.
package providers;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.di.ClassFactory;

public class ConfigClassFactory {
    public static final ClassFactory<String> CONFIG_URL_FACTORY = di -> null;
    public static final ClassFactory<SdkConfiguration> SDK_CONFIG_FACTORY = di -> null;
}
