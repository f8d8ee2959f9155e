/*
 * Base for the Robolectric screen tests. Before each test it puts back the static flags, stops the
 * shared shuffle, resets the consent setup and drops the consent manager singleton, so nothing
 * from an earlier test in the same JVM leaks in. freshProcess leaves shared preferences as they
 * are. The static helpers read the app's preferences, drain or step the main looper, and return
 * the next started activity or the dialog still on screen.
 */
package com.evmerio.yesornotarot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Puts back what a process would start with; the helpers let the main looper and the feed's threads run. */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseScreenTest {

    @Before
    public void freshProcess() throws Exception {
        NewSplashActivity.applaunched = false;
        SplashActivity.applaunched = false;
        SelectCardActivity.exitbool = false;
        SelectCardActivity.stopRunnable();
        UserMessagingPlatform.standIn(false, false);
        // Cleared by reflection so the next getInstance builds a new manager.
        Field instance = GoogleMobileAdsConsentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and waits for background work, up to five seconds, until done is true. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // Runs at most 50 rounds of 200 ms looper time plus 100 ms real sleep, about five seconds
        // of wall time for background threads. It never fails on its own, leaving the verdict to
        // the caller's assertions.
        for (int i = 0; i < 50 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
