/*
 * Keeps one first-launch flag in the private preferences file named by USER_PREFS;
 * isFirstTimeLaunch reports true until setFirstTimeLaunch(false) is called.
 */
package com.pellanor.phonedialer;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroAppPrefs {


    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    int  PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    public SharedPreferences.Editor prefEditor;

    public IntroAppPrefs(Context context){
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, PRIVATE_MODE);
        // One editor is created here and reused for every write.
        this.prefEditor = appSharedPref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        prefEditor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously, so the flag is stored when this call returns.
        prefEditor.commit();
    }
    public boolean isFirstTimeLaunch() {
        return appSharedPref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
