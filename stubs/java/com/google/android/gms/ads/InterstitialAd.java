// Stand-in for Google Mobile Ads' interstitial (not served; ad services are not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final AdRequest.Loadable state = new AdRequest.Loadable();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        state.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.report(state);
    }

    public boolean isLoaded() {
        return state.loaded;
    }

    /**
     * Shows nothing, unlike the SDK.
     */
    public void show() {
        state.loaded = false;
    }
}
