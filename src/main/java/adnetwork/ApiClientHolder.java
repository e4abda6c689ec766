/*
 * Static volatile holder whose instance carries the shared AdConfigApi client.
 */
package adnetwork;

public class ApiClientHolder {
    public static volatile ApiClientHolder instance;
    public AdConfigApi adConfigApi;
}
