/*
 * Stores ad settings as strings in one private SharedPreferences file, so other screens can read
 * what was saved earlier. Each getter reads its key and returns "" when nothing has been stored.
 * Each setter writes through the single shared editor and commits at once. Keys are mostly static
 * strings. USER_PREFS, onoffAd and AlterNetInter are instance fields, but their values are fixed,
 * so every instance still reaches the same file and keys. ExitActivity reads the on/off flag and
 * Ad_Priority through this class to decide whether and how ads are shown.
 */
package com.pellanor.phonedialer.sdkad;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Name of the preferences file. Every instance opens the same file because the value is fixed.
     */
    public String USER_PREFS = "USER PREFS";

    public SharedPreferences appSharedPref;
    /**
     * Made once in the constructor and shared by every setter. Each setter calls commit() on its
     * own, so no edits are left pending between calls.
     */
    public SharedPreferences.Editor prefEditor;


    /**
     * These strings are the stored key names, not values. Some differ from their field names, for
     * example Am_rect is stored under "AM RECTANGLE". Changing any of them leaves earlier saved
     * values under the old key, so they can no longer be read.
     */
    public static String Am_app_id = "Am_app_id";
    public static String Am_inter= "Am_inter";
    public static String Am_native= "Am_native";
    public static String Am_rect= "AM RECTANGLE";
    public static String Am_Banner= "Am_Banner";
    public static String Fb_Native= "Fb_Native";
    public static String Fb_NativeBanner= "Fb_NativeBanner";
    public static String Fb_Banner= "Fb_Banner";
    public static String Fb_Rect= "Fb_Rect";
    public static String Fb_inter= "Fb_inter";
    public static String Fb_Reward_Video= "Fb_Reward_Video";
    public static String Fb_App_id= "Fb_App_id";
    public static String Ad_Priority= "Ad_Priority";
    public static String StartAppId= "StartAppId";
    /**
     * Key for the on/off flag. It is an instance field, unlike most keys, but its value is the
     * same for every instance.
     */
    public String onoffAd = "password";
    public static String cf= "CF";
    public static String curl= "CURL";
    public  String AlterNetInter = "AlterNetInter";


    /**
     * Uses MODE_PRIVATE, so only this app reads the file. The editor is taken here once and reused
     * by all setters.
     */
    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

   /**
    * Returns "" when the flag was never set. Callers compare it to "on" ignoring case, so an unset
    * flag counts as off.
    */
   public String getonoff() {
        return appSharedPref.getString(onoffAd, "");
    }
    public void setonoff(String status) {
        // commit() writes synchronously, so a new AppPrefs created right after this call sees the
        // new value.
        prefEditor.putString(onoffAd, status).commit();
    }


    public String getAm_app_id() {
        return appSharedPref.getString(Am_app_id, "");
    }
    public void setAlterNetInter(String alterNetInter) {
        prefEditor.putString(AlterNetInter, alterNetInter).commit();
    }
    /**
     * The parameter has the same name as the static key field, so this.Am_app_id is needed to
     * reach the key. Without this., the passed value would be used as its own key. The other
     * setters below follow the same pattern.
     */
    public void setAm_app_id(String Am_app_id) {
        prefEditor.putString(this.Am_app_id, Am_app_id).commit();
    }


    public void setcf(String cff) {
        prefEditor.putString(cf, cff).commit();
    }
    public void setcurl(String curll) {
        prefEditor.putString(curl, curll).commit();
    }


    public String getAm_native() {
        return appSharedPref.getString(Am_native, "");
    }
    public String getcf() {
        return appSharedPref.getString(cf, "");
    }
    public String getcurl() {
        return appSharedPref.getString(curl, "");
    }

    public String getAm_inter() {
        return appSharedPref.getString(Am_inter, "");
    }

    public void setAm_inter(String Am_inter) {
        prefEditor.putString(this.Am_inter, Am_inter).commit();
    }

    public String getAm_rect() {
        return appSharedPref.getString(Am_rect, "");
    }


    public void setAm_native(String Am_native) {
        prefEditor.putString(this.Am_native, Am_native).commit();
    }

    public void setAm_rect(String Am_rect) {
        prefEditor.putString(this.Am_rect, Am_rect).commit();
    }

    public String getAm_Banner() {
        return appSharedPref.getString(Am_Banner, "");
    }

    public void setAm_Banner(String Am_Banner) {
        prefEditor.putString(this.Am_Banner, Am_Banner).commit();
    }

    public String getFb_inter() {
        return appSharedPref.getString(Fb_inter, "");
    }
    public String getFb_Nativebanner() {
        return appSharedPref.getString(Fb_NativeBanner, "");
    }

    public void setFb_Nativebanner(String Fb_NativeBanner) {
        prefEditor.putString(this.Fb_NativeBanner, Fb_NativeBanner).commit();
    }


    public void setFb_inter(String Fb_inter) {
        prefEditor.putString(this.Fb_inter, Fb_inter).commit();
    }

    public String getFb_Banner() {
        return appSharedPref.getString(Fb_Banner, "");
    }
    public String getFb_rect() {
        return appSharedPref.getString(Fb_Rect, "");
    }


    public void setFb_Banner(String Fb_Banner) {
        prefEditor.putString(this.Fb_Banner, Fb_Banner).commit();
    }

    public void setFb_Rect(String Fb_Rect) {
        prefEditor.putString(this.Fb_Rect, Fb_Rect).commit();
    }

    public String getFb_Native() {
        return appSharedPref.getString(Fb_Native, "");
    }

    public void setFb_Native(String Fb_Native) {
        prefEditor.putString(this.Fb_Native, Fb_Native).commit();
    }


    public String getFb_Reward_Video() {
        return appSharedPref.getString(Fb_Reward_Video, "");
    }

    public void setFb_Reward_Video(String Fb_Reward_Video) {
        prefEditor.putString(this.Fb_Reward_Video, Fb_Reward_Video).commit();
    }

    public String getFb_App_id() {
        return appSharedPref.getString(Fb_App_id, "");
    }

    public void setFb_App_id(String Fb_App_id) {
        prefEditor.putString(this.Fb_App_id, Fb_App_id).commit();
    }


    /**
     * ExitActivity matches this value against "FB" and "AM". The "" default matches neither, so it
     * takes their else branch.
     */
    public String getAd_Priority() {
        return appSharedPref.getString(Ad_Priority, "");
    }

    public void setAd_Priority(String Ad_Priority) {
        prefEditor.putString(this.Ad_Priority, Ad_Priority).commit();
    }




    public String getStartAppId() {
        return appSharedPref.getString(StartAppId, "");
    }

    public void setStartAppId(String StartAppId) {
        prefEditor.putString(this.StartAppId, StartAppId).commit();
    }








}
