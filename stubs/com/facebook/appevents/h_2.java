// Stand-in for a class of the Facebook SDK (its app-event store's lock, under a shrunk name), closed and not to be had.
package com.facebook.appevents;

/** The class whose lock the store's readers and writers hold. */
public class h_2 {
}
