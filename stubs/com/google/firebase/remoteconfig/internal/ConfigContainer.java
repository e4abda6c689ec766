// Stand-in for Google Play services / Firebase (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.google.firebase.remoteconfig.internal;

/** A fetched set of Remote Config values. */
public class ConfigContainer {
}
