// Stand-in for the AdMob SDK: no ad ever loads; every load ends in the listener's failure call (error 3, no fill).
package com.google.android.gms.ads;

/** Stand-in: an ad request carries nothing. */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
