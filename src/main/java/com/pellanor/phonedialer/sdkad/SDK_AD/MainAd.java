package com.pellanor.phonedialer.sdkad.SDK_AD;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The promo server's answer (Gson): the ads on/off flag, the ad settings (JsonData) and the three
 * lists of promoted apps.
 */
public class MainAd {

    @SerializedName("accountwise_app")
    private List<AccountwiseApp> accountwiseApp;

    @SerializedName("all_hotlink")
    private List<AllHotlink> allHotlink;

    @SerializedName("cross_platform_data")
    private List<CrossPlatformDatum> crossPlatformData;

    @SerializedName("ads_show_flag")
    private String adsShowFlag;

    @SerializedName("json_data")
    private JsonData jsonData;

    public List<AccountwiseApp> getAccountwiseApp() {
        return accountwiseApp;
    }

    public List<AllHotlink> getAllHotlink() {
        return allHotlink;
    }

    public List<CrossPlatformDatum> getCrossPlatformData() {
        return crossPlatformData;
    }

    public String getAdsShowFlag() {
        return adsShowFlag;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    /**
     * The ad settings: network priority, the ad unit keys of each network, cf and curl.
     */
    public static class JsonData {

        @SerializedName("CF")
        private String cf;

        @SerializedName("CURL")
        private String curl;

        @SerializedName("AM_FB_PRIORITY")
        private String amFbPriority;

        @SerializedName("FB_APP_ID")
        private String fbAppId;

        @SerializedName("FB_INTERSTITIAL")
        private String fbInterstitial;

        @SerializedName("FB_NATIVE")
        private String fbNative;

        @SerializedName("FB_ADAPTIVE_BANNER")
        private String fbAdaptiveBanner;

        @SerializedName("FB_RECTANGLE")
        private String fbRectangle;

        @SerializedName("FB_NATIVE_BANNER")
        private String fbNativeBanner;

        @SerializedName("FB_BANNER")
        private String fbBanner;

        @SerializedName("AM_APP_ID")
        private String amAppId;

        @SerializedName("AM_INTERSTITIAL")
        private String amInterstitial;

        @SerializedName("AM_NATIVE")
        private String amNative;

        @SerializedName("AM_RECTANGLE")
        private String amRectangle;

        @SerializedName("AM_ADAPTIVE_BANNER")
        private String amAdaptiveBanner;

        @SerializedName("AM_BANNER")
        private String amBanner;

        public String getCF() {
            return cf;
        }

        public String getCURL() {
            return curl;
        }

        public String getAMFBPriority() {
            return amFbPriority;
        }

        public String getFBAppID() {
            return fbAppId;
        }

        public String getFBINTERSTITIAL() {
            return fbInterstitial;
        }

        public String getFBNATIVE() {
            return fbNative;
        }

        public String getFBADAPTIVEBANNER() {
            return fbAdaptiveBanner;
        }

        public String getFBRECTANGLE() {
            return fbRectangle;
        }

        public String getFBNATIVEBANNER() {
            return fbNativeBanner;
        }

        public String getFBBANNER() {
            return fbBanner;
        }

        public String getAMAPPID() {
            return amAppId;
        }

        public String getAMINTERSTITIAL() {
            return amInterstitial;
        }

        public String getAMNATIVE() {
            return amNative;
        }

        public String getAMRECTANGLE() {
            return amRectangle;
        }

        public String getAMADAPTIVEBANNER() {
            return amAdaptiveBanner;
        }

        public String getAMBANNER() {
            return amBanner;
        }
    }
}
