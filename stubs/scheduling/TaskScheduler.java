// Stand-in for a class of the Smaato SDK (its task scheduler), closed and not to be had: called members only, plain bodies.
package scheduling;

public class TaskScheduler {
    public Runnable pendingTask;
}
