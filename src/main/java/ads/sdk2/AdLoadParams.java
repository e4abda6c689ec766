/*
 * A parameter object constructed from a placement id string; it declares no fields.
 */
package ads.sdk2;

public class AdLoadParams {
    public AdLoadParams(String placementId) {
    }
}
