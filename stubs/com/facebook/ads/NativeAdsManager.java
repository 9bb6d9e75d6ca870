// Stand-in for the ad network SDK's native ads manager, which is not served here and is not rebuilt.
// It answers every request as an ad network with no fill does: onAdError, posted to the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NativeAdsManager {
    private final String mPlacementId;
    private Listener mListener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        mPlacementId = placementId;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadAds() {
        Log.i("NativeAdsManager", "no fill for " + mPlacementId);
        new Handler(Looper.getMainLooper()).post(() -> mListener.onAdError(new AdError()));
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
