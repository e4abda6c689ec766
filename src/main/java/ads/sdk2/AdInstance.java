/*
 * Declares the load, show and destroy calls of an ad object; show returns an AdPlacement.
 */
package ads.sdk2;

/**
 * 广告Item
 */
public interface AdInstance {
   void load();
   AdPlacement show();
   void destroy();
}
