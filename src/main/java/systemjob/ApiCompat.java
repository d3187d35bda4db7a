/*
 * Static one-line wrappers, each forwarding its arguments to a single Android or ConcurrentHashMap
 * call; noop does nothing.
 */
package systemjob;

import android.app.Notification;
import android.app.job.JobInfo;
import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ApiCompat {
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Returns null when the key is absent; a null key throws NullPointerException, because
     * ConcurrentHashMap does not allow null keys.
     */
    public static Object getOrNull(ConcurrentHashMap map, Object key) {
        return map.getOrDefault(key, null);
    }

    public static void noop() {
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
        builder.setAllowGeneratedReplies(allow);
    }

    // Clears the remote input history of the notification
    public static void clearRemoteInputHistory(Notification.Builder builder) {
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    /**
     * The delay is passed to the builder unchanged, in milliseconds.
     */
    public static void setTriggerContentMaxDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentMaxDelay(delayMs);
    }
}
