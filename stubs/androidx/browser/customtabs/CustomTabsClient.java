// Stand-in for AndroidX Browser's CustomTabsClient: holds the custom tabs service in field a.
package androidx.browser.customtabs;

import android.content.ComponentName;

import customtabsaidl.TabsService;

public class CustomTabsClient {
    public final TabsService a;

    public CustomTabsClient(TabsService tabsService, ComponentName componentName) {
        this.a = tabsService;
    }
}
