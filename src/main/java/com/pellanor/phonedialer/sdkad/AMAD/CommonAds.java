/*
 * Loads AdMob ads into a screen's FrameLayout and swaps the screen's placeholder views around the
 * result. On a load, showAd adds the ad view, shows the container and hides the placeholders. On a
 * failure, bannerFailed or nativeFailed either shows the placeholder again or fills the container
 * with a promoted-app card from Common, chosen by whether AppController.appList is empty.
 * CommanAdsFB calls the same helpers, so both networks leave a screen in the same states.
 */
package com.pellanor.phonedialer.sdkad.AMAD;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pellanor.phonedialer.sdkad.AppController;
import com.pellanor.phonedialer.sdkad.Common;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;

/**
 * AdMob banner and native ads put into a screen's container. On failure the screen's placeholder
 * shows, or a promoted-app card when AppController.appList has apps. CommanAdsFB uses the same
 * show and fallback helpers.
 */
public class CommonAds {

    /**
     * Requests a standard AdMob banner with the AM_ADAPTIVE_BANNER unit id; the view is added to
     * the container only in onAdLoaded, so the container stays as the layout left it while
     * loading.
     */
    public static void NativeBannerAdd120(Context ctx, FrameLayout container, LinearLayout customLL) {
        AdView adView = new AdView(ctx);
        adView.setAdUnitId(AllAdsKeyPlace.AM_ADAPTIVE_BANNER);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAd(container, adView, customLL);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("failedBANNER", errorCode + "");
                bannerFailed(ctx, container, customLL);
            }
        });
        adView.loadAd(new AdRequest.Builder().addTestDevice("D706F0ABC29E15910E87C38A67960AF0").build());
    }

    /**
     * Requests a native ad for AM_NATIVE_BIG_HOME; a loaded ad is drawn by a new TemplateView, and
     * both img and imgBLur are hidden.
     */
    public static void NativeAdd(Context ctx, FrameLayout container, ImageView img, ImageView imgBLur) {
        AdLoader.Builder builder = new AdLoader.Builder(ctx, AllAdsKeyPlace.AM_NATIVE_BIG_HOME);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                TemplateView templateView = new TemplateView(ctx);
                templateView.setNativeAd(unifiedNativeAd);
                showAd(container, templateView, img, imgBLur);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("failedNATIVE", errorCode + "");
                nativeFailed(ctx, container, img, imgBLur);
            }
        }).build().loadAd(new AdRequest.Builder().addTestDevice("D706F0ABC29E15910E87C38A67960AF0").build());
    }

    /** Adds a loaded ad's view to the container and hides the placeholders. */
    public static void showAd(FrameLayout container, View ad, View... placeholders) {
        // container.addView appends, so calling this twice for one container leaves both views
        // layered inside it.
        container.addView(ad);
        container.setVisibility(View.VISIBLE);
        for (View placeholder : placeholders) {
            placeholder.setVisibility(View.GONE);
        }
    }

    /** Banner failed: a small promoted-app card, or customLL when there are no apps. */
    public static void bannerFailed(Context ctx, FrameLayout container, LinearLayout customLL) {
        // With no promoted apps, the container's visibility is left unchanged and only customLL is
        // shown.
        if (AppController.appList.isEmpty()) {
            customLL.setVisibility(View.VISIBLE);
        } else {
            Common.sdkDialogSmall(ctx, container);
            container.setVisibility(View.VISIBLE);
            customLL.setVisibility(View.GONE);
        }
    }

    /** Native failed: a medium promoted-app card, or imgBLur when there are no apps. */
    public static void nativeFailed(Context ctx, FrameLayout container, ImageView img, ImageView imgBLur) {
        // img is hidden in either case; imgBLur shows only when there are no promoted apps.
        img.setVisibility(View.GONE);
        if (AppController.appList.isEmpty()) {
            imgBLur.setVisibility(View.VISIBLE);
        } else {
            Common.sdkDialogMedium(ctx, container);
            container.setVisibility(View.VISIBLE);
            imgBLur.setVisibility(View.GONE);
        }
    }
}
