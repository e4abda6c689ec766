// Stand-in for a class of the Smaato SDK (its value notifier, a piece the shrinker renamed), closed and not to be had: called members only, plain bodies.
package notifier;

public class ValueNotifier {
    public static void deliver(ValueNotifier notifier, Object value) {}
}
