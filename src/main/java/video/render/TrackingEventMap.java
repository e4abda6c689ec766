/*
 * Collects VAST tracking URLs keyed by playback offset and then by tracking event, for one host.
 * The TreeMap keeps offsets sorted ascending, so iteration follows playback order.
 */
package video.render;

import androidx.annotation.NonNull;

import vast.VastTracking.TrackingEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class TrackingEventMap {

    @NonNull
    public TrackingHost host;

    @NonNull
    public SortedMap<Integer, Map<TrackingEvent, List<String>>> events = new TreeMap<>();

    public TrackingEventMap(@NonNull TrackingHost host) {
        this.host = host;
    }

    /**
     * Merges URLs into the bucket for offset and event: adding [a] then [b] for offset 5 and event
     * E yields one list [a, b]. The first list passed is stored as is, so later merges call addAll
     * on it and it must be mutable.
     */
    public void addEvents(@NonNull Integer offset, TrackingEvent trackingEvent, @NonNull List<String> trackingEventUrls) {
        Map<TrackingEvent, List<String>> offsetEvents = events.get(offset);
        if (offsetEvents == null) {
            offsetEvents = new HashMap<>();
            offsetEvents.put(trackingEvent, trackingEventUrls);
            events.put(offset, offsetEvents);
        } else {
            List<String> existingTrackingEventUrls = offsetEvents.get(trackingEvent);
            if (existingTrackingEventUrls == null) {
                offsetEvents.put(trackingEvent, trackingEventUrls);
            } else {
                existingTrackingEventUrls.addAll(trackingEventUrls);
            }
        }
    }
}
