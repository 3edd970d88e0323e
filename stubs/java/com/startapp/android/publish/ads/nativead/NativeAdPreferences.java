// Stand-in for StartApp's native ad request (not served; ad services are not rebuilt).
package com.startapp.android.publish.ads.nativead;

public final class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int count) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean download) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
