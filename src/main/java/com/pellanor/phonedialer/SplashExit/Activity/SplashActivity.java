/*
 * Builds the launch screen and prepares ad and promo data before handing off to SkipActivity.
 * onCreate first sets the window flags, then setView posts a redirect that runs 2500 ms later. It
 * then copies stored ad settings into public static fields and AllAdsKeyPlace, starts the ad SDK
 * and ad loads, and sends an asynchronous Retrofit request. That request's callback saves fresh
 * settings through AppPrefs, overwrites the AllAdsKeyPlace keys and rebuilds the promo list shared
 * through Const and AppController. The posted redirect reads prefs, which onCreate assigns before
 * the delay can end, and onDestroy removes it if the screen goes away first.
 */
package com.pellanor.phonedialer.SplashExit.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.sdkad.AMAD.AllAdCommonClass;
import com.pellanor.phonedialer.sdkad.AMAD.Comman;
import com.pellanor.phonedialer.sdkad.AppController;
import com.pellanor.phonedialer.sdkad.AppPrefs;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;
import com.pellanor.phonedialer.sdkad.SDK_AD.APIClient;
import com.pellanor.phonedialer.sdkad.SDK_AD.APIInterface;
import com.pellanor.phonedialer.sdkad.SDK_AD.AccountwiseApp;
import com.pellanor.phonedialer.sdkad.SDK_AD.AllHotlink;
import com.pellanor.phonedialer.sdkad.SDK_AD.AllIntertitial;
import com.pellanor.phonedialer.sdkad.SDK_AD.Const;
import com.pellanor.phonedialer.sdkad.SDK_AD.CrossPlatformDatum;
import com.pellanor.phonedialer.sdkad.SDK_AD.MainAd;
import com.pellanor.phonedialer.sdkad.SkipActivity;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launch screen that loads saved ad settings, starts ad loading and a remote settings request,
 * then moves on to SkipActivity after a fixed delay, unless the screen is left first.
 */
public class SplashActivity extends AppCompatActivity {


    /**
     * Public static copies of the saved ad settings, filled from AppController.pref in onCreate so
     * other classes can read them without an AppPrefs instance.
     */
    public static String AD_Priority, AM_App_ID;
    public static String am_Interstitial;
    public static String am_native;
    public static String am_banner;
    public static String curl, cf;
    public static String FB_App_ID;
    public static String facebook_Interstitial;
    public static String facebook_Banner_Native;
    public static String facebook_native;
    public static String facebook_reward_video;
    public static String StartAppId;
    static SharedPreferences.Editor editor;
    boolean Ad_Show = false;
    int i = 0;
    /**
     * Start empty and are replaced by the server's lists in onResponse; they stay null there if
     * the response omits them.
     */
    List<CrossPlatformDatum>  crossPlatformDatumList=new ArrayList<>();
    List<AllHotlink> allHotlinkArrayList =new ArrayList<>();
    List<AccountwiseApp> accountwiseAppArrayList=new ArrayList<>();
    AppPrefs prefs;
    Call<MainAd> mainAdCall;
    private SharedPreferences sp;
    AppPrefs pro;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * delayed redirect runs on that thread.
     */
    Handler handler = new Handler();

    private void setView() {
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before the redirect is posted; the app name argument is not read inside
        // setStoreToken.
        setStoreToken(getString(R.string.app_name));
        // The runnable dereferences prefs, which is still null at this point; it relies on
        // onCreate assigning prefs before the 2500 ms delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // equalsIgnoreCase means "on", "ON" and "On" all count as ads on; any other value,
                // such as "off", takes the plain redirect at the end.
                if (prefs.getonoff().equalsIgnoreCase("on")) {
                    // String.matches needs the whole value to equal the regex, so only exactly
                    // "FB" matches; "fb" or "FB " falls through to the AM check.
                    if (prefs.getAd_Priority().matches("FB")) {

                        // The FB interstitial was already requested in onCreate, so this branch
                        // only navigates.
                        startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                        finish();
                    } else if (prefs.getAd_Priority().matches("AM")) {
                        if (Comman.isNetworkConnected(SplashActivity.this)) {
                            // Navigation happens only inside the callback, so the splash stays on
                            // screen until AllAdCommonClass invokes it.
                            AllAdCommonClass.AdShowActivityQue(SplashActivity.this, new AllAdCommonClass.MyListener() {
                                        @Override
                                        public void callback() {
                                            startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                                            finish();
                                        }
                                    }
                            );
                        } else {

                            // Without a connection, no ad is attempted and the screen moves on at
                            // once.
                            startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                            finish();
                        }

                    } else {

                        // Reached for any priority other than "FB" or "AM", including an empty
                        // value.
                        startActivity(new Intent(SplashActivity.this, SkipActivity.class));

                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, SkipActivity.class));

                    finish();
                }

            }
        }, 2500);


    }

    /**
     * Holds the value read from shared preferences under the "gm" key.
     */
    private String gm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of setView, which calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setView();

        // These static copies come from the shared AppController.pref, while the AllAdsKeyPlace
        // keys below come from a new AppPrefs instance.
        cf = AppController.pref.getcf();
        curl = AppController.pref.getcurl();
        AD_Priority = AppController.pref.getAd_Priority();
        AM_App_ID = AppController.pref.getAm_app_id();
        am_Interstitial = AppController.pref.getAm_inter();
        am_native = AppController.pref.getAm_native();
        am_banner = AppController.pref.getAm_Banner();
        FB_App_ID = AppController.pref.getFb_App_id();
        facebook_Interstitial = AppController.pref.getFb_inter();
        facebook_Banner_Native = AppController.pref.getFb_Banner();
        facebook_native = AppController.pref.getFb_Native();
        facebook_reward_video = AppController.pref.getFb_Reward_Video();
        StartAppId = AppController.pref.getStartAppId();

        prefs = new AppPrefs(this);
        AllAdsKeyPlace.cf = prefs.getcf();
        AllAdsKeyPlace.curl = prefs.getcurl();
        AllAdsKeyPlace.AM_FB_Priority = prefs.getAd_Priority();
        AllAdsKeyPlace.BG_AppID = prefs.getFb_App_id();
        AllAdsKeyPlace.BG_Intertitial_KEY = prefs.getFb_inter();
        AllAdsKeyPlace.BG_Native_Banner = prefs.getFb_Nativebanner();
        AllAdsKeyPlace.BG_Native_KEY = prefs.getFb_Native();
        AllAdsKeyPlace.BG_Banner = prefs.getFb_Banner();
        AllAdsKeyPlace.BG_Rectangle_KEY = prefs.getFb_rect();
        AllAdsKeyPlace.AM_AppID = prefs.getAm_app_id();
        AllAdsKeyPlace.AM_INTERTITIAL = prefs.getAm_inter();
        AllAdsKeyPlace.AM_NATIVE_BIG_HOME = prefs.getAm_native();
        AllAdsKeyPlace.AM_MEDIUM_RECTANGLE = prefs.getAm_rect();
        AllAdsKeyPlace.AM_ADAPTIVE_BANNER = prefs.getAm_Banner();


        // Initializes the ad SDK with the AdMob app id saved on an earlier run; the first run gets
        // whatever AppPrefs returns before anything is saved.
        MobileAds.initialize(this, AllAdsKeyPlace.AM_AppID);
        AllAdCommonClass.AdSplashRequestQue(this);


        prefs.setAlterNetInter("Yes");

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllIntertitial.loadAds(this);

        Log.e("appid", AllAdsKeyPlace.BG_AppID);
        Log.e("amappid", AllAdsKeyPlace.AM_AppID);
        Log.e("cf", AllAdsKeyPlace.cf);
        Log.e("curl", AllAdsKeyPlace.curl);


        // When ads are on and the priority is "AM", AdSplashRequestQue runs a second time here,
        // after the unconditional call above.
        if (prefs.getonoff().equalsIgnoreCase("on")) {
            if (prefs.getAd_Priority().matches("FB")) {
                AllAdsKeyPlace.LoadInterstitialAds(this);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);


            } else if (prefs.getAd_Priority().matches("AM")) {


                AllAdCommonClass.AdSplashRequestQue(this);
            }
        }
        // This check is case-sensitive, unlike the one above, so a stored "ON" counts as on there
        // but still logs here.
        if (!AppController.pref.getonoff().matches("on")){
            Log.e("AdLoad","AD is not LOAded");
        }


        // Replaces the earlier prefs instance; pro is a separate instance used only for the writes
        // in onResponse.
        prefs = new AppPrefs(SplashActivity.this);
        pro = new AppPrefs(SplashActivity.this);
        retrofit2.Retrofit retrofit = APIClient.getClient();
        APIInterface api = retrofit.create(APIInterface.class);
        mainAdCall = api.doGetListResources();
        // enqueue returns at once, and the redirect does not wait for it; if the response arrives
        // after the splash is gone, the callback still runs and updates the shared values.
        mainAdCall.enqueue(new Callback<MainAd>() {
            @Override
            public void onResponse(Call<MainAd> call, final Response<MainAd> response) {

                try {
                    // A null body throws here and is caught below, which leaves every shared value
                    // as it was.
                    accountwiseAppArrayList= response.body().getAccountwiseApp();
                    allHotlinkArrayList = response.body().getAllHotlink();
                    crossPlatformDatumList = response.body().getCrossPlatformData();

                    // Reset before the loops, so an exception later in this block leaves a partial
                    // list here while AppController.appList keeps its previous contents.
                    Const.crossPlatformData = new ArrayList<>();

                    if (allHotlinkArrayList != null) {
                        for (int i = 0; i < allHotlinkArrayList.size(); i++) {
                            CrossPlatformDatum crossPlatformData = new CrossPlatformDatum();
                            crossPlatformData.setAppName(allHotlinkArrayList.get(i).getAppName());
                            crossPlatformData.setLogo(allHotlinkArrayList.get(i).getLogo());
                            crossPlatformData.setPackageName(allHotlinkArrayList.get(i).getPackageName());
                            crossPlatformData.setPromoBanner(allHotlinkArrayList.get(i).getPromoBanner());
                            crossPlatformData.setShortDiscription(allHotlinkArrayList.get(i).getShortDiscription());

                            Const.crossPlatformData.add(crossPlatformData);
                        }
                    }
                    // Hotlinks are added first and unshuffled, so cnt marks how many leading
                    // entries are hotlinks; with 2 hotlinks, 3 cross-platform and 1 account-wise
                    // entry the list holds 6 items and cnt is 2.
                    Const.cnt= allHotlinkArrayList == null ? 0 : allHotlinkArrayList.size();


                    if (crossPlatformDatumList != null) {
                        // Shuffles the server list in place, so the cross-platform entries come in
                        // a new order on each successful response.
                        Collections.shuffle(crossPlatformDatumList);
                        Const.crossPlatformData.addAll(crossPlatformDatumList);
                    }

                    Const.cf = response.body().getJsonData().getCF();
                    Const.curl = response.body().getJsonData().getCURL();


                    // Saved values are what onCreate reads into the static fields and
                    // AllAdsKeyPlace on the next launch.
                    pro.setonoff(response.body().getAdsShowFlag());
                    pro.setAd_Priority(response.body().getJsonData().getAMFBPriority());
                    pro.setFb_App_id(response.body().getJsonData().getFBAppID());
                    pro.setFb_inter(response.body().getJsonData().getFBINTERSTITIAL());
                    pro.setFb_Native(response.body().getJsonData().getFBNATIVE());
                    pro.setFb_Banner(response.body().getJsonData().getFBADAPTIVEBANNER());
                    pro.setFb_Rect(response.body().getJsonData().getFBRECTANGLE());
                    pro.setFb_Nativebanner(response.body().getJsonData().getFBNATIVEBANNER());
                    pro.setAm_app_id(response.body().getJsonData().getAMAPPID());
                    pro.setAm_inter(response.body().getJsonData().getAMINTERSTITIAL());
                    pro.setAm_native(response.body().getJsonData().getAMNATIVE());
                    pro.setAm_rect(response.body().getJsonData().getAMRECTANGLE());
                    pro.setAm_Banner(response.body().getJsonData().getAMADAPTIVEBANNER());

                    Log.e("Robin", "onResponse: "+pro.getAd_Priority());
                    // Updates the keys read by ad code in this process right away, instead of
                    // waiting for the next launch's reads from prefs.
                    AllAdsKeyPlace.BG_AppID = response.body().getJsonData().getFBAppID();
                    AllAdsKeyPlace.BG_Banner = response.body().getJsonData().getFBBANNER();
                    AllAdsKeyPlace.BG_Intertitial_KEY = response.body().getJsonData().getFBINTERSTITIAL();
                    AllAdsKeyPlace.BG_Native_Banner = response.body().getJsonData().getFBNATIVEBANNER();
                    AllAdsKeyPlace.BG_Native_KEY = response.body().getJsonData().getFBNATIVE();
                    AllAdsKeyPlace.BG_Rectangle_KEY = response.body().getJsonData().getFBRECTANGLE();
                    AllAdsKeyPlace.AM_AppID = response.body().getJsonData().getAMAPPID();
                    AllAdsKeyPlace.AM_INTERTITIAL = response.body().getJsonData().getAMINTERSTITIAL();
                    AllAdsKeyPlace.AM_MEDIUM_RECTANGLE = response.body().getJsonData().getAMRECTANGLE();
                    AllAdsKeyPlace.AM_NATIVE_BIG_HOME = response.body().getJsonData().getAMNATIVE();
                    AllAdsKeyPlace.AM_ADAPTIVE_BANNER = response.body().getJsonData().getAMBANNER();
                    // Account-wise apps are shuffled and appended last, after the hotlinks and
                    // cross-platform entries.
                    if (accountwiseAppArrayList != null) {
                        Collections.shuffle(accountwiseAppArrayList);
                        for (int i = 0; i < accountwiseAppArrayList.size(); i++) {
                            CrossPlatformDatum crossPlatformData = new CrossPlatformDatum();
                            crossPlatformData.setAppName(accountwiseAppArrayList.get(i).getAppName());
                            crossPlatformData.setLogo(accountwiseAppArrayList.get(i).getLogo());
                            crossPlatformData.setPackageName(accountwiseAppArrayList.get(i).getPackageName());
                            crossPlatformData.setPromoBanner(accountwiseAppArrayList.get(i).getPromoBanner());
                            crossPlatformData.setShortDiscription(accountwiseAppArrayList.get(i).getShortDiscription());

                            Const.crossPlatformData.add(crossPlatformData);
                        }
                    }
                    // A copy, so later adds or removals on Const.crossPlatformData do not change
                    // AppController.appList.
                    AppController.appList = new ArrayList<>(Const.crossPlatformData);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MainAd> call, Throwable t) {
                // Only logs; stored settings and static keys keep their earlier values, and the
                // posted redirect still runs. String.valueOf passes the text "null" when the
                // throwable has no message.
                Log.e("Error", String.valueOf(t.getMessage()));
            }

        });


    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Stores "0" under "gm" on first run when no value is saved yet
    private void setStoreToken(String appName) {
        // The preferences file is named after the package and opened in private mode.
        sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gm = sp.getString("gm", "");

        if (i == 0 && gm.equals("")) {
            SharedPreferences.Editor editor = sp.edit();
            gm = "0";
            editor.putString("gm", gm);
            editor.commit();
            // Reads back the committed value, so gm holds what is now stored, "0".
            gm = sp.getString("gm", "");
        }

    }


}
