/*
 * Plain holder for one promoted app with five text fields, read and written only through getters
 * and setters. AppController.appList holds these, and CommonAds shows a promoted-app card instead
 * of a placeholder when that list is not empty.
 */
package com.pellanor.phonedialer.sdkad;

/**
 * One promoted app as the promo server lists it.
 */
public class AppData {

    private String appName;
    private String logo;
    private String packageName;
    private String promoBanner;
    private String shortDiscription;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPromoBanner() {
        return promoBanner;
    }

    public void setPromoBanner(String promoBanner) {
        this.promoBanner = promoBanner;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }

    public void setShortDiscription(String shortDiscription) {
        this.shortDiscription = shortDiscription;
    }
}
