// Stand-in for a class of the PubMatic OpenWrap SDK (closed, can't be had): called members only, plain bodies.
package video.render;

public interface RendererCallback {
}
