package app.support;

/** Marker type of ListenerRegistry's constructor; the shared instance passes null. */
public final class Accessor {
}
