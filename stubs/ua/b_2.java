package ua;

/** Stand-in for DivKit (not served): what holds a view's releasable subscriptions. */
public interface b_2 {
}
