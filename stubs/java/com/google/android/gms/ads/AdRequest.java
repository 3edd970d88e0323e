// Stand-in for Google Mobile Ads' request (not served; ad services are not rebuilt). No ad is
// served, as on a device with no fill, unless a test sets fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    /** Set only by a test: loads succeed. */
    public static boolean fill;

    /** Answers a load on the main looper, after the caller has set its listener. */
    static void report(final Loadable ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad.loaded = fill;
                if (ad.listener == null) {
                    return;
                }
                if (fill) {
                    ad.listener.onAdLoaded();
                } else {
                    // 3 is the SDK's ERROR_CODE_NO_FILL.
                    ad.listener.onAdFailedToLoad(3);
                }
            }
        });
    }

    static class Loadable {
        AdListener listener;
        boolean loaded;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
