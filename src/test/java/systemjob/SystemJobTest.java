/*
 * Checks that SystemJobInfoConverter names the app's SystemJobService and that the ApiCompat
 * helpers behave like the platform calls they wrap.
 */
package systemjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemJobTest {
    @Test
    public void converterNamesTheAppsJobService() {
        // The wrapper reports package "other", yet the component still names org.cocos2dx.cpp, so
        // the converter does not take the package from this override.
        ContextWrapper other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "other";
            }
        };
        assertEquals(new ComponentName("org.cocos2dx.cpp", "androidx.work.impl.background.systemjob.SystemJobService"),
                new SystemJobInfoConverter(other).component);
    }

    @Test
    public void apiCompat() {
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        map.put("k", "v");
        // getOrNull returns the value, or null for a missing key. A null key throws
        // NullPointerException, as ConcurrentHashMap.get does.
        assertEquals("v", ApiCompat.getOrNull(map, "k"));
        assertNull(ApiCompat.getOrNull(map, "x"));
        assertThrows(NullPointerException.class, () -> ApiCompat.getOrNull(map, null));
        Uri uri = Uri.parse("content://media");
        // The trigger keeps the URI and the flags it was given.
        JobInfo.TriggerContentUri trigger = ApiCompat.createTriggerContentUri(uri, 1);
        assertEquals(uri, trigger.getUri());
        assertEquals(1, trigger.getFlags());
    }
}
