/*
 * Binds a WarmupConnection, under Robolectric, to a fake custom tabs binder. The binder answers
 * normally in one round and throws DeadObjectException in the other. In both rounds the connection
 * must send exactly one transaction, code 2 carrying the long 0, and must then unbind itself.
 */
package customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WarmupConnectionTest {
    @Test
    public void warmsUpOnceThenUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        for (boolean dead : new boolean[]{false, true}) {
            List<String> calls = new ArrayList<>();
            Binder binder = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    // The transaction fails unless the parcel starts with the custom tabs service
                    // interface token.
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    calls.add(code + ":" + data.readLong());
                    // The dead round checks that a failed call still ends in unbinding.
                    if (dead) throw new DeadObjectException();
                    return true;
                }
            };
            ComponentName name = new ComponentName("b", "T");
            shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
            WarmupConnection connection = new WarmupConnection(app);
            app.bindService(new Intent().setComponent(name), connection, Context.BIND_AUTO_CREATE);
            // Runs the queued bind callbacks, so onServiceConnected has happened before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            // Code 2 is TabsServiceStub.transactionCode, and 0 is the single long the call writes
            // after the token.
            assertEquals(List.of("2:0"), calls);
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
        }
    }
}
