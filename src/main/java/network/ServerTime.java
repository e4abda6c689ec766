/*
 * Holds the latest server time in epoch seconds, written by DateHeaderInterceptor. It stays 0
 * until a response with a parsable Date header arrives.
 */
package network;

public final class ServerTime {
    public static long serverTime;
}
