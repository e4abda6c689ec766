package app.logging;

/** The app logger under the name these callers import: see app.log.Logger2. */
public class LogUtil extends app.log.Logger2 {
}
