package app.aihelp;

/** The help centre's unread message count, posted on EventBus for the settings' red dot. */
public final class UnreadEvent {
    public final int unreadCount;

    public UnreadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
