/*
 * Shared provider constants, each holding only a fixed string name; the public constructor allows
 * more, and equality is by identity since equals is not overridden.
 */
package analytics2;

public class EventProvider {
    public static final EventProvider FIREBASE = new EventProvider("firebase");
    public static final EventProvider APPSFLYER = new EventProvider("appsflyer");
    public static final EventProvider FACEBOOK = new EventProvider("facebook");
    public final static EventProvider LEARNINGS = new EventProvider("learnings");

    public final String name;

    public EventProvider(String name) {
        this.name = name;
    }
}
