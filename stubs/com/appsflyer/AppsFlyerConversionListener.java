// Stand-in for the AppsFlyer SDK's conversion listener (the SDK is an attribution service, not part
// of this project).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map attributionData);

    void onAttributionFailure(String error);
}
