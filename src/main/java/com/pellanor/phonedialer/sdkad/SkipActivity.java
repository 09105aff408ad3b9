/*
 * Shows a skip screen: a three-column grid of the apps in AppController.appList, plus a skip
 * button that leads to MainActivity. onCreate makes an ad call chosen by stored preferences,
 * builds one rating prefix per app and binds the grid. If the list is empty, it forwards to
 * MainActivity instead. The skip handler reads the same preferences again when tapped, so it
 * follows the current stored values.
 */
package com.pellanor.phonedialer.sdkad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.MainActivity;
import com.pellanor.phonedialer.sdkad.AMAD.AllAdCommonClass;
import com.pellanor.phonedialer.sdkad.AMAD.Comman;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;
import com.pellanor.phonedialer.sdkad.SDK_AD.CommanSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SkipActivity extends Activity {

    private RecyclerView recycler_view;
    private TextView txt_no_internet;
    private ImageView btn_skip;
    AppPrefs appPrefs;
    private RelativeLayout txt_skip;

    List<String> ratings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        appPrefs = new AppPrefs(SkipActivity.this);
        // Ads run only when the switch reads "on", ignoring case. matches() needs the whole
        // priority string to equal "FB" or "AM". Any other value uses CommanSDK.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {
            if (appPrefs.getAd_Priority().matches("FB")) {
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SkipActivity.this);
            } else if (appPrefs.getAd_Priority().matches("AM")) {
                AllAdCommonClass.AdSplashRequestQue(SkipActivity.this);
            } else {
                CommanSDK.sdkinter(this);
            }
        }


        recycler_view = findViewById(R.id.recycler_view);
        btn_skip = findViewById(R.id.btn_skip);
        txt_no_internet = findViewById(R.id.txt_no_internet);

        // Builds one prefix per app, each "3" or "4". This keeps ratings exactly as long as
        // appList, which the adapter relies on when it reads both by position.
        ratings.clear();
        for (int i = 0; i < AppController.appList.size(); i++) {
            Random rand = new Random();
            int randomNum = 3 + rand.nextInt(2);
            ratings.add("" + randomNum);
        }

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // An empty list shows the no-internet text but immediately opens MainActivity and finishes
        // this screen.
        if (AppController.appList.isEmpty()) {
            txt_no_internet.setVisibility(View.VISIBLE);

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            SkipAppDataAdapter mAdapter = new SkipAppDataAdapter(SkipActivity.this, AppController.appList, ratings);
            // Three columns per grid row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.setAdapter(mAdapter);
            txt_no_internet.setVisibility(View.GONE);
        }



        // Every branch ends by opening MainActivity and finishing this activity. On the AM path
        // with a network connection, navigation waits for AdShowActivityQue to invoke the
        // callback. All other paths navigate at once.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appPrefs.getonoff().equalsIgnoreCase("on")) {
                    if (appPrefs.getAd_Priority().matches("FB")) {
                        Intent intent = new Intent(SkipActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (appPrefs.getAd_Priority().matches("AM")) {
                        // Without a connection the AM ad step is skipped and navigation happens
                        // directly, so the user is not left waiting on a callback.
                        if (Comman.isNetworkConnected(SkipActivity.this)) {
                            AllAdCommonClass.AdShowActivityQue(SkipActivity.this, new AllAdCommonClass.MyListener() {
                                @Override
                                public void callback() {
                                    Intent intent = new Intent(SkipActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            Intent intent = new Intent(SkipActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(SkipActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(SkipActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }
}
