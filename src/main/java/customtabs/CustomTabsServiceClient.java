/*
 * Final CustomTabsClient subclass that hands a TabsService and a component name straight to the
 * superclass constructor and adds nothing else.
 */
package customtabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;

import customtabsaidl.TabsService;

public final class CustomTabsServiceClient extends CustomTabsClient {
    public CustomTabsServiceClient(TabsService tabsService, ComponentName componentName) {
        super(tabsService, componentName);
    }
}
