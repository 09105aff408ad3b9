/*
 * Holds one AdMob interstitial in a static field: AdSplashRequestQue creates it and starts
 * loading, and AdShowActivityQue later shows it if loading has finished, running the callback
 * after the ad closes, or at once otherwise.
 */
package com.pellanor.phonedialer.sdkad.AMAD;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;

/**
 * The AdMob interstitial shared by the screens: AdSplashRequestQue loads it, AdShowActivityQue
 * shows it and calls back when it closes, or at once when none is loaded.
 */
public class AllAdCommonClass {

    public interface MyListener {
        void callback();
    }

    /**
     * Null until AdSplashRequestQue runs; each call of that method replaces the previous ad.
     */
    private static InterstitialAd interstitialAd;

    public static void AdSplashRequestQue(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AllAdsKeyPlace.AM_INTERTITIAL);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("failedINTER", errorCode + "");
            }
        });
        // addTestDevice marks the given device id as a test device for this request.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("D706F0ABC29E15910E87C38A67960AF0").build());
    }

    public static void AdShowActivityQue(Activity activity, MyListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Replaces the listener set while loading, so listener.callback runs once the user
            // closes the ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    listener.callback();
                }
            });
            interstitialAd.show();
        } else {
            listener.callback();
        }
    }
}
