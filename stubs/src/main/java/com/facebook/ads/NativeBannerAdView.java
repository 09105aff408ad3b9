// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in: renders a loaded NativeBannerAd (never reached, as no ad loads). */
public class NativeBannerAdView {

    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
