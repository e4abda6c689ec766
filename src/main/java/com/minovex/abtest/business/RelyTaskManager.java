package com.minovex.abtest.business;

/**
 * Tasks that rely on a key being ready. Nothing in the app holds a key back, so each task runs
 * when it is dealt.
 */
public class RelyTaskManager {
    private static final RelyTaskManager INSTANCE = new RelyTaskManager();

    public static RelyTaskManager get() {
        return INSTANCE;
    }

    public void dealTask(String key, Runnable task) {
        task.run();
    }
}
