// Stand-in for a class of the Smaato SDK (its VAST error reporter, a piece the shrinker renamed), closed and not to be had: called members only, plain bodies.
package vast;

import com.smaato.sdk.core.log.Logger;
import java.util.concurrent.atomic.AtomicBoolean;

public class VastErrorReporter {
    public final AtomicBoolean inProgress = new AtomicBoolean();
    public Logger logger;
}
