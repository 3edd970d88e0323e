// Stand-in for StartApp's ad (not served; ad services are not rebuilt). No ad is served, as on a
// device with no fill, unless a test sets fill.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Ad {
    /** Set only by a test: loads succeed. */
    public static boolean fill;

    /** Answers a load on the main looper, as the SDK does. */
    protected void report(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    listener.onReceiveAd(Ad.this);
                } else {
                    listener.onFailedToReceiveAd(Ad.this);
                }
            }
        });
    }
}
