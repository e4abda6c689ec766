package app.events;

/** Posted once when enough pieces are placed to encourage the player; type says which hint. */
public class ProgressHintEvent {
    public final int type;

    public ProgressHintEvent(int type) {
        this.type = type;
    }
}
