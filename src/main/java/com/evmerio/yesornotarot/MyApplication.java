/*
 * Application subclass set up before any screen: onCreate starts Flurry with the key and creates
 * the EventAnalytics the screens share, and the constants give the ad unit ids that the ad helpers
 * read.
 */
package com.evmerio.yesornotarot;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * The app's Application: the Flurry key, the ad unit ids and the analytics that the screens share.
 */
public class MyApplication extends Application {

    public static final String Flurry_APIKEY = "YESORNOTAROTFLURRYKEY";
    public static final String AD_UNIT_ID_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String AD_UNIT_ID_NATIVEBANNER = "ca-app-pub-3940256099942544/2247696110";
    public static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String AD_UNIT_ID_EXIT_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Set once per process, in onCreate; null before that.
     */
    public static EventAnalytics eventAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        new FlurryAgent.Builder().build(this, Flurry_APIKEY);
        eventAnalytics = new EventAnalytics();
    }
}
