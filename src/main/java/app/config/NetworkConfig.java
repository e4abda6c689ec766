package app.config;

/**
 * Plain data for one network's settings. All fields start as null.
 */
public class NetworkConfig {
    public String requestNetworkName;
    public String adapterName;
    public String appId;
    public String sdkVersion;
    public String adapterVersion;
}
