package app.model;

import org.json.JSONObject;

import java.util.List;

import app.revenue.Event;

/** "extra": events that go out once the user has seen so many ads of every kind. */
public class ExtraConfig extends CountConfig {
    public static void parseEvents(List<Event> list, JSONObject json) {
        parse(list, json, "extra", null, false);
    }
}
