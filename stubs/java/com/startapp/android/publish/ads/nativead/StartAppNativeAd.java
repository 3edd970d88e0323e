// Stand-in for StartApp's native ad loader (not served; ad services are not rebuilt).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Ignores the preferences; a load gives one ad when fill is set, else none.
 */
public final class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        ads.clear();
        if (fill) {
            ads.add(new NativeAdDetails());
        }
        report(listener);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ads;
    }
}
