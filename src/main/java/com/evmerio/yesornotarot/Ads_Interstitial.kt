package com.evmerio.yesornotarot

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The app's two interstitials: the one shown between screens, at most once an interval, and the
 * exit one shown with the exit panel. One timer, paused with the screens, spaces the first out.
 */
object Ads_Interstitial {
    const val INTERVAL_MS = 60_000L

    private var interstitialAd: InterstitialAd? = null
    private var exitInterstitialAd: InterstitialAd? = null
    private var intervalPassed = false
    private var remainingMs = INTERVAL_MS
    private var resumedAt = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val timer = Runnable { intervalPassed = true }

    fun loadInterstitialAds(activity: Activity) {
        if (interstitialAd == null) load(activity, MyApplication.AD_UNIT_ID_INTERSTITIAL) { interstitialAd = it }
    }

    fun loadExitInterstitialAds(activity: Activity) {
        if (exitInterstitialAd == null) load(activity, MyApplication.AD_UNIT_ID_EXIT_INTERSTITIAL) { exitInterstitialAd = it }
    }

    private fun load(activity: Activity, adUnitId: String, onLoaded: (InterstitialAd) -> Unit) {
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = onLoaded(ad)
        })
    }

    /** Shows the loaded interstitial once the interval has passed, then starts the next interval. */
    fun displayInterstitial(activity: Activity) {
        val ad = interstitialAd ?: return
        if (!intervalPassed) return
        interstitialAd = null
        ad.show(activity)
        startRunnable(activity)
        loadInterstitialAds(activity)
    }

    fun displayExitInterstitial(activity: Activity) {
        val ad = exitInterstitialAd ?: return
        exitInterstitialAd = null
        ad.show(activity)
        loadExitInterstitialAds(activity)
    }

    /** Starts a new interval. */
    fun startRunnable(activity: Activity) {
        intervalPassed = false
        remainingMs = INTERVAL_MS
        adsOnResume(activity)
    }

    fun adsOnResume(activity: Activity) {
        handler.removeCallbacks(timer)
        if (!intervalPassed) {
            resumedAt = SystemClock.uptimeMillis()
            handler.postDelayed(timer, remainingMs)
        }
    }

    fun adsOnPause(activity: Activity) {
        handler.removeCallbacks(timer)
        if (!intervalPassed) {
            remainingMs = (remainingMs - (SystemClock.uptimeMillis() - resumedAt)).coerceAtLeast(0)
        }
    }
}
