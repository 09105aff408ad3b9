// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

/** Stand-in: the listener an InterstitialAd takes. */
public interface InterstitialAdListener extends AdListener {
}
