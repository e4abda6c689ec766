package app.jigsaw.game;

/** A shown view that a posted task closes once its work is reported. */
public interface ViewRefreshTarget {
    void dismiss();
}
