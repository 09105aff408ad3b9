package com.pellanor.phonedialer.sdkad;

import android.app.Application;

import com.pellanor.phonedialer.Util.SharedPrefApi;

import java.util.ArrayList;

/**
 * The application: opens the ad and keypad preferences at start and holds the promoted apps
 * that the launch built.
 */
public class AppController extends Application {

    public static AppPrefs pref;
    public static ArrayList<AppData> appList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        pref = new AppPrefs(this);
        SharedPrefApi.init(this);
    }
}
