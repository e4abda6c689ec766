package com.facebook.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.analytics3.TaskDispatcher;

/**
 * Stand-in for the Facebook SDK's LockOnGetVariable task (shrunk to t_2): it computes the value
 * into the holder and then opens the latch that getValue waits on.
 */
public final class t_2 implements Callable<Void> {
    private final TaskDispatcher variable;
    private final Callable<?> callable;

    public t_2(TaskDispatcher variable, Callable<?> callable) {
        this.variable = variable;
        this.callable = callable;
    }

    @Override
    public Void call() throws Exception {
        try {
            variable.holder = callable.call();
        } finally {
            ((CountDownLatch) variable.state).countDown();
        }
        return null;
    }
}
