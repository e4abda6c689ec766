package log;

/** The app logger under the name these callers import: see app.log.Logger2. */
public class Logger2 extends app.log.Logger2 {
}
