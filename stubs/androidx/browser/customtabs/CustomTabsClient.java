// Stand-in for AndroidX Browser's CustomTabsClient: holds the custom tabs service in mService.
package androidx.browser.customtabs;

import android.content.ComponentName;

import customtabsaidl.TabsService;

public class CustomTabsClient {
    public final TabsService mService;

    public CustomTabsClient(TabsService tabsService, ComponentName componentName) {
        this.mService = tabsService;
    }
}
