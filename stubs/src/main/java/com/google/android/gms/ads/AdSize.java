// Stand-in for the AdMob SDK: no ad ever loads; every load ends in the listener's failure call (error 3, no fill).
package com.google.android.gms.ads;

/** Stand-in: the banner sizes the callers name (320x50 and 300x250 dp). */
public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
