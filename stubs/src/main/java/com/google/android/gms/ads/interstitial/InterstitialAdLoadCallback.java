// Plain stand-in, kept in stubs/, for Google Mobile Ads (not served): only the members the app calls.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
