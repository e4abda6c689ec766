package app.callback;

/** The constant that the analytics debug screen's tab listener (DebugTabClickListener) reads. */
public interface DeleteCallback {
    int VALUE = 0;
}
