/*
 * Orders cache entries in two ways. Kind 0 compares TimedEntry objects by their nullable time, and
 * kind 1 passes two CacheSpan objects to LeastRecentlyUsedCacheEvictor.a. The two shared instances
 * cover one kind each.
 */
package app.cache.eviction;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import java.util.Comparator;
import java.util.Objects;

import ze.l_2;

public final class CacheSpanComparator implements Comparator {
    public static final CacheSpanComparator spanStartOrder = new CacheSpanComparator(0);
    public static final CacheSpanComparator lruSpanOrder = new CacheSpanComparator(1);
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TimedEntry first = (TimedEntry) obj;
                TimedEntry second = (TimedEntry) obj2;
                l_2.f(second, "o2");
                // A null first entry throws NullPointerException here. Example: if first.time is
                // null and second.time is 5, the result is -1, so first sorts before second; if
                // both times are null, the result is 0.
                Objects.requireNonNull(first);
        Long l = first.time;
        // Entries without a time come first, the rest by larger time first
        return l == null ? (second.time == null ? 0 : -1) : second.time == null ? 1 : l_2.j(second.time.longValue(), l.longValue());
            default:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
        }
    }

    public CacheSpanComparator(int i) {
        this.kind = i;
    }
}
