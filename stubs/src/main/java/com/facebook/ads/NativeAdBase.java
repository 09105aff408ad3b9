// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in: what NativeAd and NativeBannerAd share; loadAd posts onError to the main looper. */
public abstract class NativeAdBase implements Ad {

    private NativeAdListener adListener;

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            }
        });
    }
}
