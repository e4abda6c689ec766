/*
 * Holds one shared set of executors in instance. It has an unbounded cached pool for concurrent
 * work and two single-thread executors, serialPool and backgroundPool. Each single-thread executor
 * runs its tasks one at a time in submission order.
 */
package app.gameload;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    public final ExecutorService cachedPool = Executors.newCachedThreadPool();
    public static final ThreadPools instance=new ThreadPools();
    public final ExecutorService serialPool = Executors.newSingleThreadExecutor();
    public final ExecutorService backgroundPool = Executors.newSingleThreadExecutor();

    /**
     * Also creates a fixed pool of 10 threads and passes it to Schedulers.from.
     */
    public ThreadPools() {
        Schedulers.from(Executors.newFixedThreadPool(10));
    }
}
