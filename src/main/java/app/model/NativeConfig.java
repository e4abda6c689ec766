package app.model;

import org.json.JSONObject;

import java.util.List;

import app.revenue.Event;

/** "native": events that go out once the user has seen so many native ads. */
public class NativeConfig extends CountConfig {
    public static void parseEvents(List<Event> list, JSONObject json) {
        parse(list, json, "native", "NATIVE", false);
    }
}
