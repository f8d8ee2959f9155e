/*
 * Covers the path from the start button through the deck to a reading. It then checks the result
 * screen's share, rate dialog, ad and analytics rules, each driven through Robolectric activities
 * and the shared preferences.
 */
package com.evmerio.yesornotarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class CardAndResultTest extends BaseScreenTest {

    /**
     * Starts a result screen straight from a card name, with both extras the deck screen sets.
     */
    static ResultActivity result(String card) {
        Intent intent = new Intent().putExtra("cardname", card).putExtra("cardname2", card);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void startThenACardShowsItsImageNameAndReading() {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        splash.findViewById(R.id.startbtn).performClick();
        SelectCardActivity cards = Robolectric.buildActivity(SelectCardActivity.class, nextStarted(splash)).setup().get();
        ViewGroup deck = cards.findViewById(R.id.deck);
        // One face-down view per entry of R.array.cards, so 22 here.
        assertEquals(22, deck.getChildCount());
        deck.getChildAt(5).performClick();
        Intent picked = nextStarted(cards);
        String card = picked.getStringExtra("cardname");
        assertTrue(Arrays.asList(cards.getResources().getStringArray(R.array.cards)).contains(card));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, picked).setup().get();
        // Card names map to drawable names by lowercasing and dropping spaces and hyphens: The Sun
        // becomes thesun.
        String drawable = card.toLowerCase().replaceAll(" ", "").replaceAll("-", "");
        assertEquals(result.getResources().getIdentifier(drawable, "drawable", result.getPackageName()),
                shadowOf(result.card1.getDrawable()).getCreatedFromResId());
        assertEquals(card, ((TextView) result.findViewById(R.id.cardname1)).getText().toString());
        Spanned reading = (Spanned) ((TextView) result.findViewById(R.id.restext)).getText();
        assertTrue(reading.toString().startsWith("Yes") || reading.toString().startsWith("No"));
        // The first style span must be bold and end at offset 3, covering the reading's first
        // three characters.
        StyleSpan bold = reading.getSpans(0, reading.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(3, reading.getSpanEnd(bold));
    }

    @Test
    public void theDeckIsShuffledWhileShownAndBackAsksTheSplashForItsExitPanel() {
        ActivityController<SelectCardActivity> controller = Robolectric.buildActivity(SelectCardActivity.class).setup();
        int steps = SelectCardActivity.i;
        // Three seconds of looper time at one step per 300 ms allow about ten steps; the test
        // demands more than five.
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(SelectCardActivity.i > steps + 5);
        // After pause, stopRunnable has removed the pending step, so the counter stays put.
        controller.pause();
        steps = SelectCardActivity.i;
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(steps, SelectCardActivity.i);

        controller.resume();
        // Back must set exitbool and still finish the screen.
        controller.get().onBackPressed();
        assertTrue(SelectCardActivity.exitbool);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void shareSendsTheCardAndItsReading() {
        ResultActivity result = result("The Sun");
        // The share item must start a chooser that wraps a text holding the upper-cased card name,
        // a newline and its reading, and it must raise sharecount from 0 to 1.
        shadowOf(result).clickMenuItem(R.id.mnshare);
        Intent chooser = nextStarted(result);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("THE SUN\nYes. Success and plenty shine on you."));
        assertEquals(1, prefs().getInt("sharecount", 0));
    }

    @Test
    public void firstResultBackShowsTheRateDialog() {
        // With applaunched at 1, back shows the rate dialog; Later finishes the screen and starts
        // nothing.
        prefs().edit().putInt("applaunched", 1).commit();
        ResultActivity result = result("Death");
        idle();
        result.onBackPressed();
        Dialog rate = shownDialog();
        rate.findViewById(R.id.btn_later).performClick();
        assertTrue(result.isFinishing());
        assertNull(nextStarted(result));

        result = result("Death");
        // With inappreview at 1, Yes must open the app's store page.
        prefs().edit().putInt("inappreview", 1).commit();
        result.onBackPressed();
        shownDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.evmerio.yesornotarot", nextStarted(result).getDataString());
    }

    @Test
    public void laterVisitsFollowTheReviewAndShareCountRules() {
        // With inappreview at 2, back finishes at once and shows no dialog.
        prefs().edit().putInt("applaunched", 1).putInt("inappreview", 2).commit();
        ResultActivity result = result("Justice");
        result.onBackPressed();
        assertNull(shownDialog());
        assertTrue(result.isFinishing());

        // A sharecount of 13 brings the dialog back and resets the count to 0.
        prefs().edit().putInt("sharecount", 13).commit();
        result = result("Justice");
        result.onBackPressed();
        assertNotNull(shownDialog());
        assertEquals(0, prefs().getInt("sharecount", -1));

        // An inappreview of 6 brings the dialog and sets the value back to 1.
        prefs().edit().putInt("inappreview", 6).commit();
        result = result("Justice");
        result.onBackPressed();
        assertNotNull(shownDialog());
        assertEquals(1, prefs().getInt("inappreview", 0));
    }

    @Test
    public void theInterstitialWaitsForItsIntervalAndTheAdSlotsHoldTheirAds() {
        // The splash screen is set up first. The first result screen must then show no
        // AlertDialog, which is how the test sees the interstitial.
        Robolectric.buildActivity(NewSplashActivity.class).setup();
        ResultActivity result = result("The Star");
        assertFalse(shownDialog() instanceof AlertDialog);
        // The banner container's first child must be the AdView, and the placeholder's first child
        // the headline TextView, as Ads_BannerAndNativeBanner adds them.
        assertTrue(((FrameLayout) result.findViewById(R.id.adslayout)).getChildAt(0) instanceof AdView);
        assertTrue(((FrameLayout) result.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof TextView);

        // Advancing looper time by INTERVAL_MS lets the interval timer fire, so the next result
        // screen shows the interstitial.
        shadowOf(result.getMainLooper()).idleFor(Duration.ofMillis(Ads_Interstitial.INTERVAL_MS));
        result("The Star");
        assertTrue(shownDialog() instanceof AlertDialog);
    }

    @Test
    public void eventsReachFlurry() {
        // trackEvent returns Flurry's record status; this needs MyApplication.onCreate to have
        // created eventAnalytics.
        assertEquals(com.flurry.android.FlurryEventRecordStatus.kFlurryEventRecorded,
                MyApplication.eventAnalytics.trackEvent("Rate", "rate", "Rate_Splash", false, true));
    }
}
