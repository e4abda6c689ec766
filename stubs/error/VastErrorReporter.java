// Stand-in for a class of the Smaato SDK (its VAST error reporter, a piece the shrinker renamed), closed and not to be had: called members only, plain bodies.
package error;

import java.util.concurrent.atomic.AtomicBoolean;

public class VastErrorReporter {
    public final AtomicBoolean isPosted = new AtomicBoolean();
}
