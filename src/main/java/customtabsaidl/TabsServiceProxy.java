package customtabsaidl;

import android.os.IBinder;

/**
 * The custom tabs service behind a remote binder.
 */
public final class TabsServiceProxy implements TabsService {
    public final IBinder remote;

    public TabsServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
