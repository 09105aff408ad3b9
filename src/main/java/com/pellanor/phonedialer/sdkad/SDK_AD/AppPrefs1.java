package com.pellanor.phonedialer.sdkad.SDK_AD;

import android.content.Context;

import com.pellanor.phonedialer.sdkad.AppPrefs;

/**
 * The setters SplashActivity stores the server's settings with. Each writes the AppPrefs key that
 * AppPrefs reads back, in the same "USER PREFS" file.
 */
public class AppPrefs1 extends AppPrefs {

    public AppPrefs1(Context context) {
        super(context);
    }

    public void setF_ads(String value) {
        setonoff(value);
    }

    public void setPri(String value) {
        setAd_Priority(value);
    }

    public String getPri() {
        return getAd_Priority();
    }

    public void setFb_ad_id(String value) {
        setFb_App_id(value);
    }

    public void setFb_ad_inter(String value) {
        setFb_inter(value);
    }

    public void setFb_ad_native(String value) {
        setFb_Native(value);
    }

    public void setFb_ad_banner(String value) {
        setFb_Banner(value);
    }

    public void setFb_nav_banner(String value) {
        setFb_Nativebanner(value);
    }

    public void setAd_id(String value) {
        setAm_app_id(value);
    }

    public void setAd_inter(String value) {
        setAm_inter(value);
    }

    public void setAd_native(String value) {
        setAm_native(value);
    }

    public void setAd_rect(String value) {
        setAm_rect(value);
    }

    public void setAd_banner(String value) {
        setAm_Banner(value);
    }
}
