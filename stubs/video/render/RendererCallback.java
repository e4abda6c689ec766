// Stand-in for a class of the PubMatic OpenWrap SDK, closed and not to be had: called members only, plain bodies.
package video.render;

public interface RendererCallback {
}
