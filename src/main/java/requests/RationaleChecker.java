/*
 * Returns whether the activity should explain a permission before asking for it again.
 */
package requests;

import android.app.Activity;

public final class RationaleChecker {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
