// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

/** Stand-in: the listener a NativeAd or NativeBannerAd takes. */
public interface NativeAdListener extends AdListener {
}
