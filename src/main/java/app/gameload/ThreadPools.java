package app.gameload;

import je.a_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    public final ExecutorService cachedPool = Executors.newCachedThreadPool();
    public static final ThreadPools instance=new ThreadPools();
    public final ExecutorService serialPool = Executors.newSingleThreadExecutor();
    public final ExecutorService backgroundPool = Executors.newSingleThreadExecutor();

    /**
     * Also creates a fixed pool of 10 threads and passes it to a_2.a.
     */
    public ThreadPools() {
        a_2.a(Executors.newFixedThreadPool(10));
    }
}
