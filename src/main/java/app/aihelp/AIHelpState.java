package app.aihelp;

/** Where the help centre's one-time start stands: asked for, and done. */
public final class AIHelpState {
    public static boolean initRequested;
    public static boolean initialized;

    private AIHelpState() {
    }
}
