/*
 * Binds a DI factory to a module object given at construction, with each constructor fixing a kind
 * from 0 to 3. get forwards the stored module and the DiConstructor to that module's static
 * builder. The exception is kind 0, which builds an AppConfigChecker itself.
 */
package injection;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;

public final class ModuleClassFactory implements ClassFactory {
    /**
     * Holds one of four types chosen by the constructor, and get casts it back.
     */
    public final Object module;
    public final int kind;

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                // Pulls the logger and the AppMetaData from the same container, so both must be
                // resolvable when this factory runs; SdkRegistrar registers AppMetaData next to
                // this checker.
                return new AppConfigChecker(DiLogLayer.getLoggerFrom(diConstructor), (ExpectedManifestEntries) this.module, diConstructor.get(AppMetaData.class));
            case 1:
                return CoreModuleInterface.t((CoreModuleInterface) this.module, diConstructor);
            case 2:
                return InterstitialModuleInterface.c((InterstitialModuleInterface) this.module, diConstructor);
            default:
                return NativeModuleInterface.c((NativeModuleInterface) this.module, diConstructor);
        }
    }

    public ModuleClassFactory(ExpectedManifestEntries expectedManifestEntries) {
        this.kind = 0;
        this.module = expectedManifestEntries;
    }

    public ModuleClassFactory(CoreModuleInterface coreModuleInterface) {
        this.kind = 1;
        this.module = coreModuleInterface;
    }

    public ModuleClassFactory(InterstitialModuleInterface interstitialModuleInterface) {
        this.kind = 2;
        this.module = interstitialModuleInterface;
    }

    public ModuleClassFactory(NativeModuleInterface nativeModuleInterface) {
        this.kind = 3;
        this.module = nativeModuleInterface;
    }
}
