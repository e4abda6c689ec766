package app.support;

/** Marker type of the PrefsCache and PrefsStore constructors; callers pass null. */
public final class PrefsCache$Accessor {
}
