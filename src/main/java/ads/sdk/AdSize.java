package ads.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ad dimensions in width-by-height order; equality and hashing use both values.
 */
public class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize BANNER_PORTRAIT = new AdSize(320, 480);
    public static final AdSize BANNER_LANDSCAPE = new AdSize(480, 320);
    public static final AdSize TABLET_PORTRAIT = new AdSize(768, 1024);
    public static final AdSize TABLET_LANDSCAPE = new AdSize(1024, 768);

    /**
     * Fields are mutable; changing them while the object is a hash key changes its hash.
     */
    public int width;
    public int height;

    /**
     * Ad size initialization with width and height
     *
     * @param width:  width of ad.
     * @param height: height of ad.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Leaves the size at 0x0.
     */
    public AdSize() {
    }

    /**
     * To compare two AdSize's
     *
     * @return boolean: if height and width of both the objects match then return true else false
     */
    @Override
    public boolean equals(@Nullable Object o) {

        if (o == this) {
            return true;
        }

        // Subclass instances with the same dimensions compare equal.
        if (!(o instanceof AdSize)) {
            return false;
        }

        AdSize c = (AdSize) o;

        if (this.width != c.width || this.height != c.height) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals; for example 300x250 gives 31 × 300 + 250 = 9550.
        return 31 * width + height;
    }

    /**
     * To Get details(height and width) of ad size object.
     *
     * @return String: detail of the ad sizes
     */
    @NonNull
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
