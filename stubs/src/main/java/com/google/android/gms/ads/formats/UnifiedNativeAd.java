// Stand-in for the AdMob SDK: no ad ever loads; every load ends in the listener's failure call (error 3, no fill).
package com.google.android.gms.ads.formats;

/** Stand-in: a loaded native ad's texts (none is ever made, as no ad loads). */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();
}
