package db;

/** Stand-in for DivKit (not served): the default holder of a view's releasable subscriptions. */
public class e_2 implements ua.b_2 {
}
