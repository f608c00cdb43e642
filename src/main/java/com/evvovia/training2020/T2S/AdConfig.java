/*
 * Holds mutable static ad and service settings. The start activity reads the StartApp ID, the
 * native ad switch, the policy URL and the ad service base URL.
 */
package com.evvovia.training2020.T2S;

public final class AdConfig {
    /**
     * It has no initializer, so it starts as false.
     */
    public static boolean adsEnabled;

    public static String startAppId = "YOUR_STARTAPP_APP_ID";

    public static String secondaryAppKey = "";
    public static String tertiaryAppKey = "";

    public static String nativeAdUnitId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_PLACEMENT_ID";

    public static String extraKeyA = "";
    public static String extraKeyB = "";

    public static String webPageUrl = "http://policy.example/privacy.htm";

    public static boolean nativeAdEnabled = true;

    public static String adServiceUrl = "http://adservice.example/localadservice/";
}
