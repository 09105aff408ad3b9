/*
 * Audience Network counterparts of the CommonAds banner and native loaders. Each builds an ad from
 * a key in AllAdsKeyPlace and starts loading. The result goes to CommonAds.showAd on success, or
 * to bannerFailed or nativeFailed on error, so a screen ends in the same states whichever network
 * served it.
 */
package com.pellanor.phonedialer.sdkad.FBAD;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.pellanor.phonedialer.sdkad.AMAD.CommonAds;

/**
 * Audience Network native banner and native ads put into a screen's container, with the same
 * placeholders and promoted-app cards as CommonAds when they fail.
 */
public class CommanAdsFB {

    public static void NativeBannerAdd120FB(Context ctx, FrameLayout container, LinearLayout customLL) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(ctx, AllAdsKeyPlace.BG_Native_Banner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("failedFBBANNER", adError.getErrorMessage());
                CommonAds.bannerFailed(ctx, container, customLL);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The SDK renders the native banner in its HEIGHT_120 template, and the rendered
                // view replaces customLL in the container.
                CommonAds.showAd(container, NativeBannerAdView.render(ctx, nativeBannerAd,
                        NativeBannerAdView.Type.HEIGHT_120), customLL);
            }
        });
        nativeBannerAd.loadAd();
    }

    public static void NativeAddFB(Context ctx, FrameLayout container, ImageView img, ImageView imgBLur) {
        NativeAd nativeAd = new NativeAd(ctx, AllAdsKeyPlace.BG_Native_KEY);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Failure falls back exactly as an AdMob native failure does.
                Log.e("failedFBNATIVE", adError.getErrorMessage());
                CommonAds.nativeFailed(ctx, container, img, imgBLur);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // NativeAdView.render builds the SDK's default layout for the ad; both img and
                // imgBLur are hidden once it is added.
                CommonAds.showAd(container, NativeAdView.render(ctx, nativeAd), img, imgBLur);
            }
        });
        nativeAd.loadAd();
    }
}
