// Stand-in for StartApp's native ad (not served; ad services are not rebuilt): a served ad has a
// title and no image.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public final class NativeAdDetails {
    public String getTitle() {
        return "Sponsored app";
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public void sendImpression(Context context) {
    }

    public void sendClick(Context context) {
    }
}
