// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in: renders a loaded NativeAd (never reached, as no ad loads). */
public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
