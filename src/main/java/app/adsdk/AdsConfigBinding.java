/*
 * Pairs an AdsConfig with an InitCallback in final fields. It implements
 * AppLifecycleState.AppListener but adds no behaviour of its own.
 */
package app.adsdk;

import app.analytics3.InitCallback;

import lifecycle.AppLifecycleState;

public final class AdsConfigBinding implements AppLifecycleState.AppListener {

    public final AdsConfig config;
    public final InitCallback request;

    public AdsConfigBinding(AdsConfig config, InitCallback request) {
        this.config = config;
        this.request = request;
    }
}
