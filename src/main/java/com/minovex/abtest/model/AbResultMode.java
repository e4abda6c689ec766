package com.minovex.abtest.model;

/**
 * How init hands out its result: at once from the cache (local), or after waiting up to a time
 * for the server's answer (remote).
 */
public class AbResultMode {
    private final boolean remote;
    private final long waitTime;

    private AbResultMode(boolean remote, long waitTime) {
        this.remote = remote;
        this.waitTime = waitTime;
    }

    public static AbResultMode local() {
        return new AbResultMode(false, 0);
    }

    public static AbResultMode remote(long waitTime) {
        return new AbResultMode(true, waitTime);
    }

    public boolean isLocalMode() {
        return !remote;
    }

    public boolean isRemoteMode() {
        return remote;
    }

    public long getWaitTime() {
        return waitTime;
    }
}
