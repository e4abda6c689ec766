// Stand-in for a class of the PubMatic OpenWrap SDK (closed, can't be had): called members only, plain bodies.
package app.timer;

public interface DialogCallback {
}
