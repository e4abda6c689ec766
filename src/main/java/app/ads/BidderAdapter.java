/*
 * Plain holder of one bidder's settings (names, codes, partner id, video flag, revenue share,
 * nested key-value maps and timeout), with no behavior of its own.
 */
package app.ads;

import androidx.annotation.Nullable;

import java.util.Map;

public class BidderAdapter {
    @Nullable
    public String name;

    @Nullable
    public String accountName;

    @Nullable
    public String bidderCode;

    @Nullable
    public String partnerId;

    public boolean video;

    public double revShare;

    @Nullable
    public Map<String, Map<String, String>> keyValues;

    @Nullable
    public String kgp;

    public long timeout;
}
