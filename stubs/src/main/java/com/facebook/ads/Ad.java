// Stand-in for the Audience Network SDK: no ad ever loads; every load ends in the listener's onError (no fill).
package com.facebook.ads;

/** Stand-in: any ad object handed to a listener. */
public interface Ad {
}
