/*
 * Plain data fields for one request network's name, sign, ids and key.
 */
package app.config;

public class NetworkConfig {
    public String requestNetworkName;
    public String appSign;
    public String appId;
    public String userId;
    public String appKey;
}
