/*
 * Static helpers that fill an ad slot and fall back step by step when a load fails. AMNative asks
 * for a native ad and, on failure, calls AdRectangleCommon for a medium rectangle banner. If that
 * also fails, it fills the container with a card for one entry of the inherited appList, or shows
 * the blur container when the list is empty. AMNativeSmall skips the banner step and goes straight
 * to the small card or the placeholder. Each step shows one of the three containers (templateView,
 * viewGroup, blur) and hides the others. isNetworkConnected and moreApp are standalone helpers.
 */
package com.pellanor.phonedialer.sdkad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.sdkad.AMAD.TemplateView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Common extends AppController {

     /**
      * am_native is used by both native loaders and am_Banner by the rectangle banner below.
      */
     public static String AM_App_ID = "ca-app-pub-0000000000000000~0000000000";
    public static String am_Banner = "ca-app-pub-0000000000000000/0000000001";
    public static String am_Interstitial = "ca-app-pub-0000000000000000/0000000002";
    public static String am_native = "ca-app-pub-0000000000000000/0000000003";

    /**
     * Shared by sdkDialogMedium and sdkDialogSmall. After either runs, it holds the last random
     * index picked.
     */
    private static int randomIndex;

    /**
     * getActiveNetworkInfo() returns null when no network is active, and the null check stops the
     * second call from being reached in that case.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * The market: URI opens an installed store app. When no activity handles it,
     * ActivityNotFoundException is thrown and the same page is opened as a web URL instead.
     */
    public static void moreApp(Context mcontext) {
        try {
            mcontext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.android.volley")));
        } catch (ActivityNotFoundException anfe) {
            mcontext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.android.volley")));
        }

    }

    public static void main(ArrayList<AppData> appList) {
        ArrayList intArr = new ArrayList();
        for (int i=1; i<AppController.appList.size(); i++) {
            intArr.add(i);
        }

        Collections.shuffle(intArr);
    }



    /**
     * Loads a native ad into templateView. The listener handles failure by starting the
     * rectangle-banner fallback, which puts its result in viewGroup. blur is hidden on both paths
     * here.
     */
    public static void AMNative(Context ctx, ViewGroup viewGroup, ViewGroup blur, TemplateView templateView){

        AdLoader.Builder builder = new AdLoader.Builder(ctx, Common.am_native);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A loaded native ad takes the slot, so both fallback containers are hidden.
                templateView.setNativeAd(unifiedNativeAd);
                templateView.setVisibility(View.VISIBLE);
                viewGroup.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("failedNATIVE", errorCode + "");
                // The visibility lines run right after this call starts the banner load, before
                // its answer. viewGroup is therefore shown while the banner is still loading, and
                // AdRectangleCommon changes it again when the banner answers.
                Common.AdRectangleCommon(ctx,viewGroup,blur,templateView);
                templateView.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }
        }).build().loadAd(new AdRequest.Builder().addTestDevice("D706F0ABC29E15910E87C38A67960AF0").build());


    }

    /**
     * Builds a MEDIUM_RECTANGLE AdView from am_Banner. It is added to viewGroup only once it has
     * loaded. On failure it shows a promo card from appList or, if the list is empty, the blur
     * container.
     */
    public static void AdRectangleCommon(Context context, ViewGroup viewGroup, ViewGroup blur, TemplateView templateView) {

        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(Common.am_Banner);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("DFB9F38EB98CC7A89A491923EA161D16").build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears what is already in the slot, such as an earlier card or banner, so the
                // banner is not stacked under old content.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.GONE);
                viewGroup.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Empty list means there is no app to promote, so only blur is shown.
                if (appList.isEmpty()) {
                    templateView.setVisibility(View.GONE);
                    viewGroup.setVisibility(View.GONE);
                    blur.setVisibility(View.VISIBLE);
                } else {
                    Common.sdkDialogMedium(context, viewGroup);
                    templateView.setVisibility(View.GONE);
                    viewGroup.setVisibility(View.VISIBLE);
                    blur.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Inflates one medium card into viewGroup and fills it from randomly picked appList entries.
     * The CTA opens the picked package's store page.
     */
    public static void sdkDialogMedium(Context act, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = LayoutInflater.from(act);
        // attachToRoot is false so the view takes viewGroup's layout params. The explicit addView
        // on the next line is what attaches it.
        View view = layoutInflater.inflate(R.layout.sdk_view_medium, viewGroup, false);
        viewGroup.addView(view);
        ImageView imgData = view.findViewById(R.id.img_data);
        ImageView icon = view.findViewById(R.id.icon);
        TextView primary = view.findViewById(R.id.primary);
        TextView secondary = view.findViewById(R.id.secondary);
        TextView body = view.findViewById(R.id.body);
        Button cta = view.findViewById(R.id.cta);

        Random random = new Random();
        if (appList != null) {
            // Each pass writes into the same inflated views and replaces the CTA listener, so the
            // card ends up showing the last pick. With 3 apps, three nextInt(3) draws are made,
            // each 0 to 2, and picks may repeat.
            for (int i = 0; i < appList.size(); i++) {
                randomIndex = random.nextInt(appList.size());

                Glide.with(act).load(appList.get(randomIndex).getLogo()).into(icon);
                Glide.with(act).load(appList.get(randomIndex).getPromoBanner()).into(imgData);
                primary.setText(appList.get(randomIndex).getAppName());
                secondary.setText("Sample Studio");
                body.setText(appList.get(randomIndex).getShortDiscription());
                // The package is taken now: randomIndex moves on with the next card that is filled.
                final String pack=appList.get(randomIndex).getPackageName();
                cta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same store fallback as moreApp, using the package captured for this
                        // card.
                        try {
                            act.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + pack)));
                        } catch (ActivityNotFoundException anfe) {
                            act.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="+pack)));
                        }

                    }
                });
            }
        }
    }

    /**
     * Works like sdkDialogMedium but uses the small layout, which has no promo banner image.
     */
    public static void sdkDialogSmall(Context act, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = LayoutInflater.from(act);
        View view = layoutInflater.inflate(R.layout.sdk_view_small, viewGroup, false);
        viewGroup.addView(view);
        ImageView icon = view.findViewById(R.id.icon);
        TextView primary = view.findViewById(R.id.primary);
        TextView secondary = view.findViewById(R.id.secondary);
        TextView body = view.findViewById(R.id.body);

        Button cta = view.findViewById(R.id.cta);

        Random random = new Random();
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                randomIndex = random.nextInt(appList.size());
                Glide.with(act).load(appList.get(randomIndex).getLogo()).into(icon);
                primary.setText(appList.get(randomIndex).getAppName());
                secondary.setText("Sample Studioo");
                body.setText(appList.get(randomIndex).getShortDiscription());
                // The package is taken now: randomIndex moves on with the next card that is filled.
                final String pack=appList.get(randomIndex).getPackageName();
                cta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            act.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + pack)));
                        } catch (ActivityNotFoundException anfe) {
                            act.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="+pack)));
                        }
                    }
                });
            }

        }
    }


    /**
     * Inflates the view_small layout into blur. AMNativeSmall shows it when there are no apps to
     * promote.
     */
    public static void DialogSmall(Context context, ViewGroup blur) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_small, blur, false);
        blur.addView(view);

    }






    /**
     * Same native request as AMNative. On failure it goes straight to the small promo card or the
     * blur placeholder, with no banner step.
     */
    public static void AMNativeSmall(Context ctx, ViewGroup viewGroup, ViewGroup blur, TemplateView templateView){

        AdLoader.Builder builder = new AdLoader.Builder(ctx, Common.am_native);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                templateView.setNativeAd(unifiedNativeAd);
                templateView.setVisibility(View.VISIBLE);
                viewGroup.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("failedNATIVE", errorCode + "");
                // With no apps, the placeholder is added to blur and blur is the only container
                // shown.
                if (appList.isEmpty()){
                    Common.DialogSmall(ctx,blur);
                    templateView.setVisibility(View.GONE);
                    viewGroup.setVisibility(View.GONE);
                    blur.setVisibility(View.VISIBLE);
                }
                else {
                    Common.sdkDialogSmall(ctx,viewGroup);
                    templateView.setVisibility(View.GONE);
                    viewGroup.setVisibility(View.VISIBLE);
                    blur.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }
        }).build().loadAd(new AdRequest.Builder().addTestDevice("D706F0ABC29E15910E87C38A67960AF0").build());
    }

}
