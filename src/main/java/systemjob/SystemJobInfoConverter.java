/*
 * Holds a ComponentName pointing at WorkManager's SystemJobService in this app, built once in the
 * constructor from the application context; TAG carries WorkManager's log prefix.
 */
package systemjob;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName component;

    public SystemJobInfoConverter(Context context) {
        this.component = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }
}
