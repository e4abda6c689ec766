package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): its thread helpers' task bodies. */
public class Threads {
    /** Body of a task run on the main thread for a waiting caller: stores the value, then flags it done. */
    public static void a(AtomicReference ref, Supplier supplier, AtomicBoolean done) {
        ref.set(supplier.get());
        done.set(true);
    }

    /** The same with a latch for the waiting caller. */
    public static void d(AtomicReference ref, NullableSupplier supplier, CountDownLatch latch) {
        ref.set(supplier.get());
        latch.countDown();
    }
}
