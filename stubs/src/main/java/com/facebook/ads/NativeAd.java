// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

import android.content.Context;

/** Stand-in: a native ad that never loads. */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }
}
