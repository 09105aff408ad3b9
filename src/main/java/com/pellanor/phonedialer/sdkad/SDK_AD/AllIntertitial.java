package com.pellanor.phonedialer.sdkad.SDK_AD;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.pellanor.phonedialer.sdkad.AppController;
import com.pellanor.phonedialer.sdkad.AppData;

/** Prepares the app's own interstitial (CommanSDK.sdkinter): preloads each promoted app's logo and banner. */
public class AllIntertitial {

    public static void loadAds(Context context) {
        for (AppData app : AppController.appList) {
            Glide.with(context.getApplicationContext()).load(app.getLogo()).preload();
            Glide.with(context.getApplicationContext()).load(app.getPromoBanner()).preload();
        }
    }
}
