package app.prefs;

/** Configuration handed to the PrefsHelper constructor; the shared instance passes null and nothing reads it. */
public final class PrefsConfig {
}
