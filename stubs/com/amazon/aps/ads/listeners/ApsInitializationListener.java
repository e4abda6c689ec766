// Stand-in for the Amazon Publisher Services SDK (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.amazon.aps.ads.listeners;

public interface ApsInitializationListener {
}
