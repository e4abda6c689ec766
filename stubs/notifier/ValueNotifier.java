package notifier;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a value notification of its API (renamed by the shrinker); no ad API answers. */
public class ValueNotifier {
    public static void deliver(ValueNotifier notifier, Object value) {
    }
}
