/*
 * Static access to one SharedPreferences file named by the CALL_SCREEN string resource: keypad
 * look and sound settings under fixed keys, the floating-dialer flag, and the contact list stored
 * as one JSON string. The setters use apply, so a write is queued rather than finished when the
 * method returns. The methods without a Context read the field that init fills, so init must run
 * first, which AppController does in onCreate; the Context methods open the same file themselves.
 * The first-launch flag is kept by IntroAppPrefs instead.
 */
package com.pellanor.phonedialer.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellanor.phonedialer.IntroAppPrefs;
import com.pellanor.phonedialer.R;

import java.util.ArrayList;

/**
 * The keypad's theme and sound settings, the floating-dialer flag and the saved contact list.
 * The methods without a Context use the preferences that AppController opens at start.
 */
public class SharedPrefApi {

    /**
     * Null until init runs; a Context-free getter or setter called before then throws a
     * NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.CALL_SCREEN), Context.MODE_PRIVATE);
    }

    public static boolean getisfirst(Context context) {
        return new IntroAppPrefs(context).isFirstTimeLaunch();
    }

    public static void setisfirst(Context context, boolean isfirst) {
        new IntroAppPrefs(context).setFirstTimeLaunch(isfirst);
    }

    public static String getDialpadPhoto() {
        return prefs.getString("dialpad_photo", "");
    }

    public static void setDialpadPhoto(String photo) {
        prefs.edit().putString("dialpad_photo", photo).apply();
    }

    public static int getButtoncolor() {
        return prefs.getInt("button_color", Color.WHITE);
    }

    public static void setButtoncolor(int color) {
        prefs.edit().putInt("button_color", color).apply();
    }

    public static boolean getfillbutton() {
        return prefs.getBoolean("fill_button", false);
    }

    public static void setfillbutton(boolean fill) {
        prefs.edit().putBoolean("fill_button", fill).apply();
    }

    public static float getseekbar() {
        return prefs.getFloat("seekbar", 0);
    }

    public static void setseekbar(float alpha) {
        prefs.edit().putFloat("seekbar", alpha).apply();
    }

    public static int gettextposition() {
        return prefs.getInt("text_position", 0);
    }

    public static void settextposition(int position) {
        prefs.edit().putInt("text_position", position).apply();
    }

    public static void settextcolor(int color) {
        prefs.edit().putInt("text_color", color).apply();
    }

    public static boolean getsound() {
        return prefs.getBoolean("sound", true);
    }

    public static void setsound(boolean sound) {
        prefs.edit().putBoolean("sound", sound).apply();
    }

    public static boolean getwordsound() {
        return prefs.getBoolean("word_sound", false);
    }

    public static void setwordsound(boolean word) {
        prefs.edit().putBoolean("word_sound", word).apply();
    }

    public static void settonesound(boolean tone) {
        prefs.edit().putBoolean("tone_sound", tone).apply();
    }

    public static boolean getfloatdial(Context context) {
        return prefs(context).getBoolean("float_dial", false);
    }

    public static void settfloatdial(boolean floatdial, Context context) {
        prefs(context).edit().putBoolean("float_dial", floatdial).apply();
    }

    /**
     * Writes the whole list as one JSON string under users, replacing the stored list; callers
     * read, change and save the full list, as AddContact does.
     */
    public static void save_User_To_Shared_Prefs(Context context, ArrayList<Contact> users) {
        prefs(context).edit().putString("users", new Gson().toJson(users)).apply();
    }

    /**
     * Each call parses a new list, so changes to it stay in memory until passed to
     * save_User_To_Shared_Prefs; with nothing stored, the "[]" default gives an empty list, and
     * the null check covers stored text that parses to null.
     */
    public static ArrayList<Contact> getUsers(Context context) {
        ArrayList<Contact> users = new Gson().fromJson(prefs(context).getString("users", "[]"),
                new TypeToken<ArrayList<Contact>>() {
                }.getType());
        return users == null ? new ArrayList<Contact>() : users;
    }
}
