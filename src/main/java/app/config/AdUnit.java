/*
 * Plain data holder for one ad unit's network, unit id and app id.
 */
package app.config;

public class AdUnit {
    public String requestNetwork;
    public String adUnitId;
    public String appId;
}
