// Stand-in for classes of an SDK merged into androidx/core/view/inputmethod/a_2 that the shrinker renamed and that can't be told (closed): called members only, plain bodies.
package eventbus;

public class EventBus {

    public interface Subscriber {
    }
}
