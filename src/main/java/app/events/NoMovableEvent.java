package app.events;

/** Posted once when every border piece is placed. */
public class NoMovableEvent {
}
