/*
 * Holds one static int counter, starting at zero, shared across the process.
 */
package app.analytics2;

public class Counters {
    public static int counter = 0;
}
