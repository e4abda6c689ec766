package app.model;

import org.json.JSONObject;

import java.util.List;

import app.revenue.Event;

/** "placement": events that go out once the user has seen so many ads of one ad unit. */
public class PlacementConfig extends CountConfig {
    public static void parseEvents(List<Event> list, JSONObject json) {
        parse(list, json, "placement", null, true);
    }
}
