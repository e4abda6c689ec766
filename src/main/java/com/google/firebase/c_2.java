package com.google.firebase;

import java.util.List;

import app.helper.ConfigManager;
import app.revenue.Event;
import app.task.MultiTask;
import tracking.EventHub;

/** The revenue SDK's config callback: the rules parsed from a config replace the hub's (MultiTask case 13). */
public final class c_2 implements ConfigManager.ConfigCallback {
    public final EventHub hub;

    public c_2(EventHub hub) {
        this.hub = hub;
    }

    public void e(List<Event> events) {
        new MultiTask(hub, events).run();
    }
}
