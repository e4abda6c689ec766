/*
 * Contract that every ad description in the bidding code satisfies, covering identity, placement,
 * size, flags, a JSON form and a descriptor for other dimensions; several getters may return null.
 */
package bidder;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface AdDescriptor {
    @Nullable
    public abstract String getId();

    @Nullable
    public abstract String getBundle();

    int getDuration();
    boolean isExpanded();
    boolean isRewarded();
    int getWidth();
    int getHeight();
    @Nullable
    public abstract AdDescriptor resize(int width, int height);
    @Nullable
    public abstract JSONObject toJson();
    @Nullable
    public abstract String getPlacement();
}
