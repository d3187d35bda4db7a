package versions;

import android.os.Build;

public final class VersionCheck {
    // The notification permission exists from Android 13 on.
    public static boolean supportsNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
