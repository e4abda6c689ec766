package net.aihelp.ui.listener;

/** Stand-in for the AIHelp SDK (a closed help-desk service): told once the SDK is ready. */
public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized();
}
