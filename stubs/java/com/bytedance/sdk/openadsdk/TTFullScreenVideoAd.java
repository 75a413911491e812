// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd (see TTAdSdk; the stand-in never loads one).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(InteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface InteractionListener {
        void onAdClose();
    }
}
