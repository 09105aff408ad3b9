/*
 * Shows the exit screen. It starts ads chosen by stored preferences, asks whether to leave, offers
 * a link to rate this app, and makes five star icons blink. onCreate must call setContentView
 * before anything else, because both the ad calls and the button wiring look up views by id in
 * that layout. The yes button finishes this task's stack of activities. The no button and the back
 * key close only this screen.
 */
package com.pellanor.phonedialer.sdkad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.sdkad.AMAD.AllAdCommonClass;
import com.pellanor.phonedialer.sdkad.AMAD.CommonAds;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;
import com.pellanor.phonedialer.sdkad.FBAD.CommanAdsFB;
import com.pellanor.phonedialer.sdkad.SDK_AD.CommanSDK;

import java.util.ArrayList;
import java.util.List;

public class Thankyou extends AppCompatActivity {
    private LinearLayout ll_rate;
    private ImageView star1, star2, star3, star4, star5;
    private RecyclerView recycler_view;
    private TextView txt_no_internet;
    private Button btnexit;

    Button btn_yes, btn_no, btn_rate;

    List<String> ratings = new ArrayList<>();
    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank);

        appPrefs = new AppPrefs(Thankyou.this);
        // Each priority pairs an ad call with a native ad placed in the layout's containers. "FB"
        // and "AM" must match the whole stored string, and any other value uses CommanSDK with
        // MainContainer instead.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {
            if (appPrefs.getAd_Priority().matches("FB")) {
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(Thankyou.this);
                CommanAdsFB.NativeAddFB(Thankyou.this, findViewById(R.id.nativeAdContainer),
                        findViewById(R.id.img),
                        findViewById(R.id.imgBLur));
            } else if (appPrefs.getAd_Priority().matches("AM")) {
                AllAdCommonClass.AdSplashRequestQue(Thankyou.this);
                CommonAds.NativeAdd(Thankyou.this, findViewById(R.id.nativeAdContainer),
                        findViewById(R.id.img),
                        findViewById(R.id.imgBLur));
            } else {
                CommanSDK.sdkinter(this);
                CommanSDK.sdknative(this, findViewById(R.id.MainContainer));
            }
        }


        btn_yes = findViewById(R.id.btn_yes);
        btn_no = findViewById(R.id.btn_no);
        btn_rate = findViewById(R.id.btn_rate);
        ll_rate = findViewById(R.id.ll_rate);


        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, which exits the app's visible stack.
                finishAffinity();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen and returns to the previous activity.
                finish();
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web Play Store page for this app's own package id, with no market:
                // attempt first.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        ll_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating row opens the same page as btn_rate, so either can be tapped.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        // Fades alpha from 0 to 1 over 500 ms, then reverses, repeating forever. One blink cycle
        // therefore takes about one second after the 20 ms offset.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        // Each star is given its own Animation object with identical settings.
        findViewById(R.id.star1).setAnimation(anim);


        Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
        anim1.setDuration(500); //You can manage the blinking time with this parameter
        anim1.setStartOffset(20);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.star2).setAnimation(anim1);

        Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
        anim2.setDuration(500); //You can manage the blinking time with this parameter
        anim2.setStartOffset(20);
        anim2.setRepeatMode(Animation.REVERSE);
        anim2.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.star3).setAnimation(anim2);

        Animation anim3 = new AlphaAnimation(0.0f, 1.0f);
        anim3.setDuration(500); //You can manage the blinking time with this parameter
        anim3.setStartOffset(20);
        anim3.setRepeatMode(Animation.REVERSE);
        anim3.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.star4).setAnimation(anim3);

        Animation anim4 = new AlphaAnimation(0.0f, 1.0f);
        anim4.setDuration(500); //You can manage the blinking time with this parameter
        anim4.setStartOffset(20);
        anim4.setRepeatMode(Animation.REVERSE);
        anim4.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.star5).setAnimation(anim4);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, the same as the no button, rather than exiting the whole
        // stack as yes does.
        finish();
    }
}
