// Stand-in for StartApp's interstitial and rewarded video (not served; ad services are not rebuilt).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Never called back, unlike the SDK.
     */
    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdEventListener listener) {
        report(listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        report(listener);
    }

    public void showAd() {
    }
}
