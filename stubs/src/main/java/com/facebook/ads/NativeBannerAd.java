// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

import android.content.Context;

/** Stand-in: a native banner ad that never loads. */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
    }
}
