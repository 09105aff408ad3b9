/*
 * Static store for ad-network settings and unit ids, plus one Audience Network interstitial. The
 * key fields are plain mutable strings that other screens assign; the load methods here and in
 * CommonAds and CommanAdsFB read them when called, so they must be set first. LoadInterstitialAds
 * starts a load, and ShowInterstitialAdsOnCreate displays the ad only if that load has finished.
 */
package com.pellanor.phonedialer.sdkad.FBAD;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The ad keys SplashActivity copies from the stored settings (and later from the server), and
 * the Audience Network interstitial loaded with BG_Intertitial_KEY.
 */
public class AllAdsKeyPlace {

    public static String cf = "";
    public static String curl = "";
    public static String AM_FB_Priority = "";
    public static String BG_AppID = "";
    public static String BG_Intertitial_KEY = "";
    public static String BG_Native_Banner = "";
    public static String BG_Native_KEY = "";
    public static String BG_Banner = "";
    public static String BG_Rectangle_KEY = "";
    public static String AM_AppID = "";
    public static String AM_INTERTITIAL = "";
    public static String AM_NATIVE_BIG_HOME = "";
    public static String AM_MEDIUM_RECTANGLE = "";
    public static String AM_ADAPTIVE_BANNER = "";

    private static InterstitialAd interstitialAd;

    public static void LoadInterstitialAds(Context context) {
        // Reads BG_Intertitial_KEY at this moment, so a later change to the key affects only the
        // next load; each call replaces the previous ad object.
        interstitialAd = new InterstitialAd(context, BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("failedFBINTER", adError.getErrorMessage());
            }

            // Nothing happens on load; the ad waits until ShowInterstitialAdsOnCreate is called.
            @Override
            public void onAdLoaded(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /** Shows the interstitial if one is loaded; otherwise does nothing. */
    public static void ShowInterstitialAdsOnCreate(Context context) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
