/*
 * Exit screen. On opening, it shows an interstitial chosen by the stored Ad_Priority if the stored
 * flag is "on". It also lists the apps from AppController.appList in a grid with random ratings.
 * The Yes button stays disabled for a six-second countdown, then opens Thankyou, after an AM
 * interstitial when priority is "AM" and a network is up. The more area follows the same rules to
 * open Moreactivity, and No returns to MainActivity. Back reveals the fm container instead of
 * closing the screen.
 */
package com.pellanor.phonedialer.sdkad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

public class ExitActivity extends AppCompatActivity {
    Button yes, no;
    /**
     * Rating labels, one per app in appList, handed to the grid adapter together with the list.
     */
    List<String> ratings = new ArrayList<>();
    private RecyclerView recycler_view;
    TextView txt_no_internet;
    ImageView more;
    RelativeLayout rl_more;
    FrameLayout fm;
    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);

        appPrefs = new AppPrefs(ExitActivity.this);
        // "FB" and "AM" pick their own interstitial. Any other value, including the "" default,
        // uses CommanSDK.sdkinter.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {
            // matches() takes a regex and needs the whole string to match, so this is an exact,
            // case-sensitive comparison. The on/off flag, by contrast, ignores case.
            if (appPrefs.getAd_Priority().matches("FB")) {
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(ExitActivity.this);
            }
            else if (appPrefs.getAd_Priority().matches("AM")) {
                AllAdCommonClass.AdSplashRequestQue(this);
            }
            else {
                CommanSDK.sdkinter(ExitActivity.this);
            }
        }


        rl_more = findViewById(R.id.rl_more);
        fm = findViewById(R.id.fm);
        yes = findViewById(R.id.yes);
        // Disabled until the countdown's onFinish re-enables it.
        yes.setEnabled(false);
        // Ticks about once a second for six seconds. The label is whole seconds left by integer
        // division, for example 5990 ms shows "5" and 999 ms shows "0", until onFinish sets "Yes".
        new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {
                    yes.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                yes.setText("Yes");
                yes.setEnabled(true);
            }
        }.start();
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the preferences again on each click, so the current stored settings are
                // used rather than those from onCreate.
                appPrefs = new AppPrefs(ExitActivity.this);
                if (appPrefs.getonoff().equalsIgnoreCase("on")) {
                    if (appPrefs.getAd_Priority().matches("FB")) {
                        startActivity(new Intent(getApplicationContext(), Thankyou.class));
                    } else if (appPrefs.getAd_Priority().matches("AM")) {
                        // With "AM" priority and a network, Thankyou is opened from the ad
                        // callback, so it opens after the ad flow ends. Without a network it opens
                        // at once.
                        if (Comman.isNetworkConnected(ExitActivity.this)) {
                            AllAdCommonClass.AdShowActivityQue(ExitActivity.this, new AllAdCommonClass.MyListener() {
                                @Override
                                public void callback() {
                                    startActivity(new Intent(getApplicationContext(), Thankyou.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(getApplicationContext(), Thankyou.class));
                        }
                    } else {
                        startActivity(new Intent(getApplicationContext(), Thankyou.class));
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), Thankyou.class));
                }
            }
        });

        no = findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens MainActivity. This activity is not finished here.
                startActivity(new Intent(ExitActivity.this,MainActivity.class));
            }
        });

        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same decision as the Yes button, but the target is Moreactivity.
                appPrefs = new AppPrefs(ExitActivity.this);
                if (appPrefs.getonoff().equalsIgnoreCase("on")) {
                    if (appPrefs.getAd_Priority().matches("FB")) {
                        startActivity(new Intent(getApplicationContext(), Moreactivity.class));
                    } else if (appPrefs.getAd_Priority().matches("AM")) {
                        if (Comman.isNetworkConnected(ExitActivity.this)) {
                            AllAdCommonClass.AdShowActivityQue(ExitActivity.this, new AllAdCommonClass.MyListener() {
                                @Override
                                public void callback() {
                                    startActivity(new Intent(getApplicationContext(), Moreactivity.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(getApplicationContext(), Moreactivity.class));
                        }
                    } else {
                        startActivity(new Intent(getApplicationContext(), Moreactivity.class));
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), Moreactivity.class));
                }
            }
        });
        recycler_view = findViewById(R.id.recycler_view);
        txt_no_internet = findViewById(R.id.txt_no_internet);

        ratings.clear();
        // Builds one entry per app, so ratings stays the same length as appList for the adapter.
        // Each entry is "3" or "4", because nextInt(2) returns 0 or 1 and 3 is added.
        for (int i = 0; i < AppController.appList.size(); i++) {
            Random rand = new Random();
            int y = rand.nextInt(2) + 3;
            ratings.add("" + y);
        }
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        // With no apps to list, only the message is shown and no adapter is set.
        if (AppController.appList.isEmpty()) {
            txt_no_internet.setVisibility(View.VISIBLE);
        } else {
            ExitAppDataAdapter exitAppDataAdapter = new ExitAppDataAdapter(ExitActivity.this, AppController.appList, ratings);
            // Shows the apps three per row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.setAdapter(exitAppDataAdapter);
            txt_no_internet.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called, so Back does not close the screen. It only makes fm visible.
     */
    @Override
    public void onBackPressed() {
        fm.setVisibility(View.VISIBLE);
    }
}
