/*
 * Builds the settings screen: it loads the saved sound and floating-dialer choices from
 * SharedPrefApi into four switches, then attaches listeners that write every later change back.
 * The tone and word switches are kept opposite to each other. Turning on the floating dialer may
 * first need the overlay permission, and that path ends in onActivityResult. onCreate also picks
 * one of three ad libraries from AppPrefs. The switch states are set before their listeners are
 * attached, so loading the screen writes nothing back.
 */
package com.pellanor.phonedialer.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Serviceee.FloatWidgetService;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.sdkad.AMAD.AllAdCommonClass;
import com.pellanor.phonedialer.sdkad.AMAD.CommonAds;
import com.pellanor.phonedialer.sdkad.AppPrefs;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;
import com.pellanor.phonedialer.sdkad.FBAD.CommanAdsFB;
import com.pellanor.phonedialer.sdkad.SDK_AD.CommanSDK;

public class SettingActivity extends AppCompatActivity {
    Switch switchsound,switchword,switchtone,switchfloatdial;
    LinearLayout soundlay;
    private static final int APP_PERMISSION_REQUEST = 102;
    AppPrefs appPrefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting11);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        init();
        appPrefs = new AppPrefs(this);
        // Ads load only when the stored on/off value is "on", in any letter case. String.matches
        // needs the whole priority string to equal "FB" or "AM". Any other value, empty included,
        // falls to CommanSDK.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {

            if (appPrefs.getAd_Priority().matches("FB")) {
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
                CommanAdsFB.NativeAddFB(this,
                        findViewById(R.id.nativeAdContainer),
                        findViewById(R.id.img),
                        findViewById(R.id.imgBLur));
            } else if (appPrefs.getAd_Priority().matches("AM")) {
                AllAdCommonClass.AdSplashRequestQue(this);
                CommonAds.NativeAdd(this,
                        findViewById(R.id.nativeAdContainer),
                        findViewById(R.id.img),
                        findViewById(R.id.imgBLur));
            } else {
                CommanSDK.sdkinter(this);
                CommanSDK.sdknative(this,findViewById(R.id.MainContainer));
            }

        }
    }

    /**
     * Runs before any listener exists, so the setChecked calls below only show the stored state
     * and trigger no writes.
     */
    private void init() {
        switchsound= findViewById(R.id.switchsound);
        switchword=findViewById(R.id.switchword);
        switchtone=findViewById(R.id.switchtone);
        soundlay=findViewById(R.id.soundlay);
        switchfloatdial=findViewById(R.id.switchfloatdial);

        // With sound off, soundlay is hidden and neither the word nor the tone switch is checked
        // on load.
        if (SharedPrefApi.getsound()){
            switchsound.setChecked(true);
            soundlay.setVisibility(View.VISIBLE);
            if (SharedPrefApi.getwordsound()){
                switchword.setChecked(true);
            }
            else {
                switchtone.setChecked(true);
            }
        }
        else {
            soundlay.setVisibility(View.GONE);
        }
        if (SharedPrefApi.getfloatdial(this)){
            switchfloatdial.setChecked(true);
        }
        else {
            switchfloatdial.setChecked(false);
        }
        switchsound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPrefApi.setsound(true);
                    soundlay.setVisibility(View.VISIBLE);
                }
                else {
                    SharedPrefApi.setsound(false);
                    soundlay.setVisibility(View.GONE);
                }
            }
        });
        // The tone and word listeners feed each other through setChecked. Tapping tone on calls
        // switchword.setChecked(false), and the word listener runs with false. That listener calls
        // switchtone.setChecked(true), but tone is already on, so no further event fires. Both
        // paths end with tone true and word false, and the ping-pong stops after one hop.
        switchtone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    switchword.setChecked(false);
                    SharedPrefApi.settonesound(true);
                    SharedPrefApi.setwordsound(false);
                }
                else {
                    switchword.setChecked(true);
                    SharedPrefApi.settonesound(false);
                    SharedPrefApi.setwordsound(true);
                }
            }
        });
        switchword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    switchtone.setChecked(false);
                    SharedPrefApi.setwordsound(true);
                    SharedPrefApi.settonesound(false);
                }
                else {
                    switchtone.setChecked(true);
                    SharedPrefApi.setwordsound(false);
                    SharedPrefApi.settonesound(true);
                }
            }
        });
        switchfloatdial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Before API 23, overlay permission is granted with the app, so only newer
                    // versions go through the settings request in the else branch.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(SettingActivity.this)) {
                        SharedPrefApi.settfloatdial(true,SettingActivity.this);

                        startService(new Intent(SettingActivity.this,FloatWidgetService.class));
                        // finishAffinity closes every activity in this task, not only this screen,
                        // after the service is started.
                        finish();
                        finishAffinity();
                    } else {
                        String packageName = getPackageName();
                        // Opens the system overlay-permission page for this app's package. The
                        // answer is checked in onActivityResult under APP_PERMISSION_REQUEST.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
                        startActivityForResult(intent, APP_PERMISSION_REQUEST);
                    }
                }
                else {
                    // Turning the switch off clears the stored flag and stops the service. It
                    // needs no permission.
                    SharedPrefApi.settfloatdial(false,SettingActivity.this);
                    stopService(new Intent(SettingActivity.this,FloatWidgetService.class));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request is only sent on API 23 and later, so calling Settings.canDrawOverlays here
        // is within its supported range. If permission is still refused, nothing is saved or
        // started.
        if (requestCode == APP_PERMISSION_REQUEST) {
            // The overlay settings screen returns no result code: the granted permission decides.
            if (Settings.canDrawOverlays(this)) {
                SharedPrefApi.settfloatdial(true,SettingActivity.this);
                startService(new Intent(SettingActivity.this,FloatWidgetService.class));
                finish();
                finishAffinity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
