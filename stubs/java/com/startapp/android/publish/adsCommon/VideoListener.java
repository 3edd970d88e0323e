// Stand-in for StartApp's video listener (not served; ad services are not rebuilt).
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
