/*
 * Groups a work scheduler, a delayed runner and a pending-work map that starts empty. The
 * constructor only stores these and schedules nothing, and TAG carries WorkManager's log prefix.
 */
package scheduling;

import androidx.work.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final HashMap pendingWork;
    public final DelayedRunner runnableScheduler;

    public DelayedWorkTracker(WorkScheduler workScheduler, DelayedRunner runnableScheduler) {
        this.scheduler = workScheduler;
        this.runnableScheduler = runnableScheduler;
        this.pendingWork = new HashMap();
    }
}
