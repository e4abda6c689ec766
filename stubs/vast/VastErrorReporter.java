package vast;

import com.smaato.sdk.core.log.Logger;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): its VAST error reporter (renamed by the shrinker): the flag of a report in flight and its logger. */
public class VastErrorReporter {
    public final AtomicBoolean inProgress = new AtomicBoolean();
    public Logger logger;
}
