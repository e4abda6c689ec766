// Stand-in for a class of the Smaato SDK (a DI factory the shrinker renamed), closed and not to be had: called members only, plain bodies.
package app.dispatch3;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;

public class ExtraClassFactory {
    public static final ClassFactory<SdkConfigHintBuilder> SDK_HINT_BUILDER = di -> new SdkConfigHintBuilder();
}
