// Stand-in for the AdMob SDK: no ad ever loads; every load ends in the listener's failure call (error 3, no fill).
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in: initialising does nothing. */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
