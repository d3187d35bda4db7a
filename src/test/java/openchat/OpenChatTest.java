/*
 * Checks, under Robolectric on SDK 35, that ChatSuspendContinuation passes the handler's outcome
 * to its completion. It also checks that the open-chat dialog listeners either launch the
 * installed app or finish the activity.
 */
package openchat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OpenChatTest {
    /**
     * Each call builds a fresh created activity, so finishing one round's activity does not affect
     * the next round.
     */
    static CreateOpenChatActivity activity() {
        return Robolectric.buildActivity(CreateOpenChatActivity.class).create().get();
    }

    @Test
    public void resumedContinuationPassesTheHandlersOutcomeOn() {
        // A one-element array lets the lambda store the result it receives.
        Object[] got = {null};
        new ChatSuspendContinuation(new ChatSuspendHandler(), r -> got[0] = r).resumeWith("ok");
        assertEquals("ok", got[0]);
    }

    @Test
    public void dialogsLaunchLineOrFinish() {
        // Registers a launchable activity for that package, so the listener can find a launch
        // intent for it.
        ComponentName line = new ComponentName("jp.naver.line.android", "Main");
        CreateOpenChatActivity a = activity();
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(line);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(line, filter);
        // Kind 0 starts that registered activity.
        new DialogClickListener(a, 0).onClick(null, 0);
        assertEquals(line, shadowOf(a).getNextStartedActivity().getComponent());

        // Kinds 1 and 2 finish the activity instead of launching anything.
        for (int kind = 1; kind <= 2; kind++) {
            a = activity();
            new DialogClickListener(a, kind).onClick(null, 0);
            assertTrue(a.isFinishing());
        }
        a = activity();
        // Dismissing the dialog also finishes the activity; the dialog argument may be null.
        new ChatDismissListener(a).onDismiss(null);
        assertTrue(a.isFinishing());
    }
}
