/*
 * Holds a geo lookup status code and an optional IP to query; DEFAULT is the shared instance.
 */
package app.geography;

public class GeoLookupState {

    public volatile int status = 0; //2:需要隐私协议 3:不需要隐私协议
    public String ip;

    public static final GeoLookupState DEFAULT = new GeoLookupState();//共享实例
}
