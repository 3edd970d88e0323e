// Stand-in for StartApp's SDK entry point (not served; ad services are not rebuilt).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
