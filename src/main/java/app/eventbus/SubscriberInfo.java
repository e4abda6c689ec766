package app.eventbus;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Describes a subscriber class, its subscriber methods and the info of its superclass.
 */
public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    /**
     * Gives the next level up the class hierarchy, so a caller can walk from a subclass to its
     * ancestors one step at a time.
     */
    SubscriberInfo getSuperSubscriberInfo();
}
