/*
 * Loads the result screen's two ads and keeps them for that screen's lifecycle.
 * LoadNativeANDBannerAds first starts a native ad load, whose callback later puts the headline
 * into the placeholder as white text. It then creates a standard banner, adds it to the container
 * and loads it. adsOnResume and adsOnPause reach only the banner, and adsOnDestroy releases both
 * ads. Each of these calls does nothing for an ad that has not been created or loaded yet.
 */
package com.evmerio.yesornotarot;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The result screen's ads: a native banner in the placeholder and a banner below it.
 */
public class Ads_BannerAndNativeBanner {

    private AdView adView;
    private NativeAd nativeAd;

    public void LoadNativeANDBannerAds(final Activity activity, FrameLayout adContainer, final FrameLayout adPlaceholder) {
        AdLoader adLoader = new AdLoader.Builder(activity, MyApplication.AD_UNIT_ID_NATIVEBANNER)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Stored so adsOnDestroy can release it; this callback runs after loadAd
                        // has returned.
                        nativeAd = ad;
                        TextView headline = new TextView(activity);
                        headline.setText(ad.getHeadline());
                        headline.setTextColor(Color.WHITE);
                        // Emptied first, so a second load replaces the headline instead of
                        // stacking under it.
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(headline);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(MyApplication.AD_UNIT_ID_BANNER);
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void adsOnResume() {
        if (adView != null) adView.resume();
    }

    public void adsOnPause() {
        if (adView != null) adView.pause();
    }

    public void adsOnDestroy() {
        if (adView != null) adView.destroy();
        if (nativeAd != null) nativeAd.destroy();
    }
}
