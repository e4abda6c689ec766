package analytics;

import java.util.regex.Pattern;

/** The analytics SDK's naming rule for event names and parameter keys. */
public final class EventRules {
    /** Starts with a letter; letters, digits and underscores only. */
    public static final Pattern namePattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*$");

    private EventRules() {
    }
}
