/*
 * Entries compared by BannerDiffCallback, which are either a Placeholder, with one shared
 * instance, or a PictureItem wrapping a PictureEntity. Both subclasses pass null to the marker
 * constructor, which only delegates to the no-argument one.
 */
package library;

import com.minovex.game.mobile.data.entity.PictureEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ListItem {
    public ListItem() {

    }

    public ListItem(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Placeholder extends ListItem {
        public static final Placeholder instance = new Placeholder();

        public Placeholder() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class PictureItem extends ListItem {
        public final PictureEntity picture;

        public PictureItem(PictureEntity picture) {
            super((DefaultConstructorMarker)null);
            this.picture = picture;
        }
    }
}
