package com.pellanor.phonedialer.sdkad.SDK_AD;

import java.util.ArrayList;

/**
 * Values SplashActivity takes from the promo server's answer: the promoted apps list, how many of
 * its leading entries are hotlinks, and the cf / curl settings.
 */
public class Const {

    public static ArrayList<CrossPlatformDatum> crossPlatformData = new ArrayList<>();
    public static int cnt;
    public static String cf, curl;
}
