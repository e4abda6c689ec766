/*
 * Contract for sending named events with bundle parameters and setting event properties.
 */
package app.analytics3;

import android.os.Bundle;

public interface EventTracker {
    void sendEvent(String name, Bundle params);

    void setEventProperty(String key, String value);
}
