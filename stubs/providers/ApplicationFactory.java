// Stand-in for a class of the Smaato SDK (a DI factory the shrinker renamed), closed and not to be had: called members only, plain bodies.
package providers;

import android.app.Application;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public class ApplicationFactory implements ClassFactory<Application> {
    public final Application application;

    public ApplicationFactory(Application application) {
        this.application = application;
    }

    public Application get(DiConstructor di) {
        return application;
    }
}
