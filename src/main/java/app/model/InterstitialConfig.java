package app.model;

import org.json.JSONObject;

import java.util.List;

import app.revenue.Event;

/** "interstitial": events that go out once the user has seen so many interstitials. */
public class InterstitialConfig extends CountConfig {
    public static void parseEvents(List<Event> list, JSONObject json) {
        parse(list, json, "interstitial", "INTER", false);
    }
}
