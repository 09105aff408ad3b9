/*
 * Shows a three-column grid of the apps in AppController.appList, after an ad call chosen by
 * stored preferences. If that list is empty, it forwards to MainActivity instead. onCreate builds
 * one rating prefix per entry before it creates the adapter, so the adapter's lookups by position
 * stay in range.
 */
package com.pellanor.phonedialer.sdkad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.MainActivity;
import com.pellanor.phonedialer.sdkad.AMAD.AllAdCommonClass;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;
import com.pellanor.phonedialer.sdkad.SDK_AD.CommanSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Moreactivity extends AppCompatActivity {

    private RecyclerView recycler_view;
    private TextView txt_no_internet;
    private ImageView back;

    List<String> ratings = new ArrayList<>();


    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreactivity);

        appPrefs = new AppPrefs(Moreactivity.this);
        // Ads run only when the stored switch equals "on", ignoring case. matches() treats its
        // argument as a regex over the whole string, so the priority must be exactly "FB" or "AM".
        // Any other value falls through to CommanSDK.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {
            if (appPrefs.getAd_Priority().matches("FB")) {
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(Moreactivity.this);
            } else if (appPrefs.getAd_Priority().matches("AM")) {
                AllAdCommonClass.AdSplashRequestQue(Moreactivity.this);
            } else {
                CommanSDK.sdkinter(this);
            }
        }


        recycler_view = findViewById(R.id.recycler_view);
        txt_no_internet = findViewById(R.id.txt_no_internet);


        // Adds one prefix, "3" or "4", per app, so ratings.size() equals appList.size(). The
        // adapter then appends a second random digit, which gives texts from "3.3" to "4.4".
        ratings.clear();
        for (int i = 0; i < AppController.appList.size(); i++) {
            Random rand = new Random();
            int randomNum = 3 + rand.nextInt(2);
            ratings.add("" + randomNum);
        }

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // With nothing to list, the no-internet text is made visible, but MainActivity is started
        // and this activity finishes at once, so the screen is left right away.
        if (AppController.appList.isEmpty()) {
            txt_no_internet.setVisibility(View.VISIBLE);

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            // The adapter is given the shared AppController.appList itself, not a copy, together
            // with the matching ratings list.
            SkipAppDataAdapter mAdapter = new SkipAppDataAdapter(Moreactivity.this, AppController.appList, ratings);
            // Lays the grid out three items per row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.setAdapter(mAdapter);
            txt_no_internet.setVisibility(View.GONE);
        }
    }
}
