package customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsClient;

import customtabsaidl.TabsServiceProxy;

/**
 * Once connected, wraps the service's binder in a proxy and hands on a client for it.
 */
public abstract class ServiceConnectionBase implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        onCustomTabsServiceConnected(componentName, new CustomTabsServiceClient(new TabsServiceProxy(service), componentName));
    }

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient);
}
