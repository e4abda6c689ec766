// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class Threads {
    public static void a(AtomicReference reference, Supplier supplier, AtomicBoolean done) {}
    public static void d(AtomicReference reference, NullableSupplier supplier, CountDownLatch latch) {}
}
