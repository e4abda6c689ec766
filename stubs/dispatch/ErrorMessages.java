package dispatch;

import com.smaato.sdk.core.util.fi.Consumer;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): its shared lambda that runs a task (renamed by the shrinker). */
public class ErrorMessages {
    public static final Consumer<Runnable> runTask = Runnable::run;
}
