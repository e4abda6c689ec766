package app.core;

/** Common superclass of the app's components (ContextHolder); it adds nothing of its own. */
public abstract class BaseComponent {
}
