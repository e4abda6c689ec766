package app.support;

/** Marker type of RunnableRegistry's constructor; the shared instance passes null. */
public final class RunnableRegistry$Accessor {
}
