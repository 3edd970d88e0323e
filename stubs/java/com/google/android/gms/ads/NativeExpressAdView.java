// Stand-in for Google Mobile Ads' banner view (not served; ad services are not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View, not the SDK's ViewGroup.
 */
public final class NativeExpressAdView extends View {
    private final AdRequest.Loadable state = new AdRequest.Loadable();

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        state.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.report(state);
    }
}
