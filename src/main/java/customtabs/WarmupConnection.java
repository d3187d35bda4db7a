/*
 * Once the Custom Tabs service connects, makes one raw binder call through the client's service
 * proxy and then unbinds, so the connection lasts only for that call. The request carries the
 * interface token and a long of 0, and the int in the reply is read and dropped. A RemoteException
 * is swallowed so the unbind still runs, and disconnect callbacks are ignored.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsClient;

import customtabsaidl.TabsServiceProxy;
import customtabsaidl.TabsServiceStub;

public final class WarmupConnection extends ServiceConnectionBase {
    public final Context context;

    public WarmupConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        try {
            TabsServiceProxy serviceProxy = (TabsServiceProxy) customTabsClient.mService;
            // Throws NullPointerException here if the client has no service, before any Parcel is
            // obtained.
            serviceProxy.getClass();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeLong(0L);
                serviceProxy.remote.transact(TabsServiceStub.transactionCode, data, reply, 0);
                // The reply's exception header has to be consumed before the int result can be
                // read.
                reply.readException();
                reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException unused) {
        }
        this.context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
